package com.fentedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.fentedor.autio.AudioManage;
import com.fentedor.autio.SoundManager;
import com.fentedor.data.GameInfo;
import com.fentedor.mxjy.MainActivity;
import com.fentedor.view.MainView;

import frame.ott.dao.IOttScene;
import frame.ott.dao.IPopping;
import frame.ott.game.OttActivity;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Drives the game the way a player does: starts MainActivity, runs frames and presses keys. */
public class Game {
	public static final int BACK = KeyEvent.KEYCODE_BACK, UP = KeyEvent.KEYCODE_DPAD_UP,
			DOWN = KeyEvent.KEYCODE_DPAD_DOWN, LEFT = KeyEvent.KEYCODE_DPAD_LEFT,
			RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER;
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	/** The pay requests the game has sent, the last one kept. */
	public int payments;
	public Intent lastPayment;

	Game(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** As a new process: GameInfo at its first values, no sound or music players yet. */
	public static void newProcess() throws Exception {
		resetGameInfo();
		DangBeiPayActivity.answerPaidForTest(false);
		set(AudioManage.class, "instance", null, null);
		set(SoundManager.class, "instance", null, null);
	}

	/** Puts every static field of GameInfo back to its first value. */
	static void resetGameInfo() throws Exception {
		URL classes = new File("target/classes").toURI().toURL();
		try (URLClassLoader fresh = new URLClassLoader(new URL[] { classes }, null)) {
			Class<?> first = fresh.loadClass(GameInfo.class.getName());
			for (Field f : GameInfo.class.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getName().equals("props")) {
					continue;
				}
				Object value = first.getDeclaredField(f.getName()).get(null);
				f.set(null, copy(value, f.getType()));
			}
		}
	}

	private static Object copy(Object value, Class<?> type) {
		if (value == null || !type.isArray()) {
			return value;
		}
		int n = Array.getLength(value);
		Object out = Array.newInstance(type.getComponentType(), n);
		for (int i = 0; i < n; i++) {
			Object item = Array.get(value, i);
			if (type.getComponentType().isPrimitive() || type.getComponentType().isArray()) {
				Array.set(out, i, copy(item, type.getComponentType()));
			}
		}
		return out;
	}

	/** Starts MainActivity on the saved game there is and runs frames until the village is up. */
	public static Game start() {
		Game game = new Game(Robolectric.buildActivity(MainActivity.class).setup());
		game.until(() -> game.scene() != null && game.scene().getClass().getSimpleName().equals("MainView"), 30000);
		game.frames(3);
		return game;
	}

	/** A game whose guide is done (Xin 100), in the village with the check-in closed. */
	public static Game afterGuide() {
		GameInfo.Xin = 100;
		Game game = start();
		game.press(BACK, BACK);
		game.panned();
		return game;
	}

	/** Runs frames until the village camera has stopped panning. */
	public void panned() {
		until(() -> !(Boolean) field(MainView.class, "huandong", scene()), 5000);
	}

	/** Moves the village bar to the item and opens it with OK once the pan has ended. */
	public IPopping open(int item, Class<?> popup) {
		panned();
		int index = (Integer) field(MainView.class, "index", scene());
		for (; index < item; index++) {
			press(RIGHT);
		}
		for (; index > item; index--) {
			press(LEFT);
		}
		pressUntil(OK, popup);
		return top();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			pay();
		}
	}

	/** Runs frames until the condition holds, failing after the given real milliseconds. */
	public void until(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frames(1);
		}
	}

	/** Presses each key in turn with frames between, as a player does. */
	public Game press(int... keyCodes) {
		for (int code : keyCodes) {
			activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			frames(2);
		}
		return this;
	}

	/** Presses the key and runs frames until the popup on top is of the given class. */
	public Game pressUntil(int keyCode, Class<?> top) {
		press(keyCode);
		until(() -> top.isInstance(top()), 5000);
		return this;
	}

	/** The host's part when the game starts the pay activity: starts it and hands back its answer. */
	public void pay() {
		ShadowActivity host = shadowOf(activity);
		Intent request = host.getNextStartedActivity();
		if (request == null) {
			return;
		}
		payments++;
		lastPayment = request;
		Activity pay = Robolectric.buildActivity(DangBeiPayActivity.class, request).setup().get();
		ShadowActivity answer = shadowOf(pay);
		host.receiveResult(request, answer.getResultCode(), answer.getResultIntent());
	}

	public IOttScene scene() {
		return (IOttScene) field(OttActivity.class, "scene", activity);
	}

	@SuppressWarnings("unchecked")
	public IPopping top() {
		List<IPopping> popping = (List<IPopping>) field(IOttScene.class, "popping", scene());
		return popping.isEmpty() ? null : popping.get(popping.size() - 1);
	}

	/** The string the game keeps under "data" + name in its private SharedPreferences "data". */
	public static String saved(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
				.getString("data" + name, "");
	}

	public static void set(Class<?> type, String name, Object owner, Object value) {
		try {
			accessible(type, name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static Object field(Class<?> type, String name, Object owner) {
		try {
			return accessible(type, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field accessible(Class<?> type, String name) throws NoSuchFieldException {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
