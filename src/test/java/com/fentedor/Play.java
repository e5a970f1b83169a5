package com.fentedor;

import android.graphics.Bitmap;

import frame.ott.game.OttActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, presses the keys given in -Dkeys (up, down, left, right, ok,
 * back; frames run between them) and writes the last frame to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Game game = Game.start();
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (!key.isEmpty()) {
				game.press(code(key));
				game.frames(12);
			}
		}
		game.frames(12);
		Bitmap screen = (Bitmap) Game.field(OttActivity.class, "screen", game.activity);
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/screen.png");
	}

	private static int code(String key) {
		switch (key) {
		case "up":
			return Game.UP;
		case "down":
			return Game.DOWN;
		case "left":
			return Game.LEFT;
		case "right":
			return Game.RIGHT;
		case "ok":
			return Game.OK;
		case "back":
			return Game.BACK;
		default:
			throw new IllegalArgumentException("unknown key " + key);
		}
	}
}
