// Stand-in for the TV game engine (not the real engine): drawing in game coordinates on a Canvas.
package frame.ott.game.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Graphics {
	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int tx, ty;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Paint getPaint() {
		return paint;
	}

	public void translate(int dx, int dy) {
		tx += dx;
		ty += dy;
	}

	public void setColor(int r, int g, int b) {
		setColor(r, g, b, 255);
	}

	public void setColor(int r, int g, int b, int a) {
		paint.setColor(Color.argb(a, r, g, b));
	}

	public void setFont(int size) {
		paint.setTextSize(size);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x + tx, y + ty, x + tx + w, y + ty + h, paint);
	}

	/** The game passes anchor 20 (top left) only: (x, y) is the top left of the text. */
	public void drawString(String s, int x, int y, int anchor) {
		canvas.drawText(s, x + tx, y + ty - paint.getFontMetrics().ascent, paint);
	}

	public void drawImage(Image image, int x, int y) {
		drawImage(image, x, y, 20);
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		drawRegion(image.getBitmap(), 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
	}

	public void drawBitmap(Bitmap bitmap, int x, int y) {
		drawRegion(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), 0, x, y, 20);
	}

	public void drawRegion(Image image, int transform, int x, int y, int anchor) {
		drawRegion(image.getBitmap(), transform, x, y, anchor);
	}

	public void drawRegion(Bitmap bitmap, int transform, int x, int y, int anchor) {
		drawRegion(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, x, y, anchor);
	}

	public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y,
			int anchor) {
		drawRegion(image.getBitmap(), sx, sy, w, h, transform, x, y, anchor);
	}

	/**
	 * Draws the w x h part at (sx, sy) with its top left at (x, y) (anchor 20, the only one the game
	 * passes); transform 2 mirrors it left to right. A part outside the bitmap draws nothing.
	 */
	private void drawRegion(Bitmap bitmap, int sx, int sy, int w, int h, int transform, int x, int y,
			int anchor) {
		if (sx < 0 || sy < 0 || sx + w > bitmap.getWidth() || sy + h > bitmap.getHeight()) {
			return;
		}
		int left = x + tx, top = y + ty;
		Rect src = new Rect(sx, sy, sx + w, sy + h);
		Rect dst = new Rect(left, top, left + w, top + h);
		if (transform == 2) {
			canvas.save();
			canvas.scale(-1, 1, left + w / 2f, top);
			canvas.drawBitmap(bitmap, src, dst, paint);
			canvas.restore();
		} else {
			canvas.drawBitmap(bitmap, src, dst, paint);
		}
	}
}
