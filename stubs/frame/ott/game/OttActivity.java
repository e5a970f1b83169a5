// Stand-in for the TV game engine (not the real engine): the activity that runs the game's frames.
package frame.ott.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;

public abstract class OttActivity extends Activity {
	/** Frame period on the main thread. */
	private static final long FRAME_MS = 40;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			runFrame();
			handler.postDelayed(this, FRAME_MS);
		}
	};
	private Bitmap screen;
	private Graphics graphics;
	private View view;
	private IOttScene scene;

	public abstract int getDefaultId();

	public abstract IOttScene getView(int id);

	protected abstract void initData(Bundle savedInstanceState);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OttSystem.screenActivity = this;
		initData(savedInstanceState);
	}

	/** Puts up a full-screen view showing the game's frame scaled to the screen. */
	protected void initView() {
		screen = Bitmap.createBitmap(OttSystem.MAX_SCREEN_WIDTH, OttSystem.MAX_SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
		graphics = new Graphics(new Canvas(screen));
		view = new ScreenView(this);
		setContentView(view);
	}

	/** Loads the default scene and starts the frames. */
	protected void showView() {
		loadScene(getView(getDefaultId()));
		handler.post(frame);
	}

	public void loadScene(IOttScene next) {
		scene = next;
		next.LoadLocal();
		next.End();
	}

	public void exitScene(IOttScene ended) {
		if (scene == ended) {
			scene = null;
		}
	}

	/** Update, then paint the whole frame, so timers the game runs in paint keep going. */
	private void runFrame() {
		Time.time = System.currentTimeMillis();
		if (scene != null) {
			scene.update();
		}
		if (scene != null) {
			screen.eraseColor(Color.BLACK);
			scene.paintAll(graphics);
			view.invalidate();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Integer value = gameKey(keyCode);
		if (value == null || scene == null) {
			return super.onKeyDown(keyCode, event);
		}
		scene.keyDown(value);
		return true;
	}

	private static Integer gameKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return 10;
		case KeyEvent.KEYCODE_DPAD_UP:
			return 11;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 12;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 13;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 14;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return 15;
		default:
			return KeyValue.KEYS.get(keyCode);
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	private class ScreenView extends View {
		private final Rect bounds = new Rect();

		ScreenView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			bounds.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(screen, null, bounds, null);
		}
	}
}
