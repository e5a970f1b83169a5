// Stand-in for the TV game engine (not the real engine): an image loaded from the app's assets.
package frame.ott.game.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Image {
	private static final String PREFIX = "assets/";
	private static final Map<String, Image> LOADED = new HashMap<>();
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Loads "assets/..." from the assets of OttSystem.screenActivity and keeps it by path. A
	 * missing or unreadable file throws.
	 */
	public static Image createImage(String path) {
		synchronized (LOADED) {
			Image image = LOADED.get(path);
			if (image != null) {
				return image;
			}
			String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
			Bitmap bitmap;
			try (InputStream in = OttSystem.screenActivity.getAssets().open(name)) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new IllegalStateException("missing image " + path, e);
			}
			if (bitmap == null) {
				throw new IllegalStateException("unreadable image " + path);
			}
			image = new Image(bitmap);
			LOADED.put(path, image);
			return image;
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
