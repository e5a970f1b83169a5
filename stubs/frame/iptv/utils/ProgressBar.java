// Stand-in for the TV game engine (not the real engine): a loading bar drawn from one image.
package frame.iptv.utils;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class ProgressBar {
	private final Image image;
	private volatile int progress;
	private boolean done;

	public ProgressBar(Image image) {
		this.image = image;
	}

	/** Sets the bar's value, 0 to 100; the loading thread calls it. */
	public void UpdateProgees(int progress) {
		this.progress = progress;
	}

	public int getProgrees() {
		return progress;
	}

	/** Draws the image cut to the shown percentage. */
	public void paint(Graphics g, int x, int y, int shown) {
		int w = image.getWidth() * Math.min(shown, 100) / 100;
		if (w > 0) {
			g.drawRegion(image, 0, 0, w, image.getHeight(), 0, x, y, 20);
		}
		done = shown >= 100;
	}

	/** True once the bar has been drawn full. */
	public boolean IsDone() {
		return done;
	}
}
