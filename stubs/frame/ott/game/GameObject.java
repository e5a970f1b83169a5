// Stand-in for the TV game engine (not the real engine): something a popup draws besides itself.
package frame.ott.game;

import frame.ott.game.core.Graphics;

public abstract class GameObject {
	private int x, y, z;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/** Objects with a negative z are drawn under their popup's own paint, the others over it. */
	public int getZ() {
		return z;
	}

	public void setZ(int z) {
		this.z = z;
	}

	public abstract void Update();

	public abstract void paint(Graphics g);
}
