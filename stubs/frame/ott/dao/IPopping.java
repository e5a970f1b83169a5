// Stand-in for the TV game engine (not the real engine): a popup over a scene.
package frame.ott.dao;

import frame.ott.game.GameObject;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

import java.util.ArrayList;
import java.util.List;

public abstract class IPopping {
	/** The scene whose stack this popup was added to; kept after it is removed. */
	IOttScene scene;
	private final List<GameObject> objects = new ArrayList<>();

	public void LoadLocal() {
	}

	public void paint(Graphics g) {
	}

	public void Update() {
	}

	public void KeyDown(int keyValue) {
	}

	public void add(GameObject object) {
		objects.add(object);
	}

	/** Pushes p onto the same scene's popups. */
	public void addPopping(IPopping p) {
		scene.addPopping(p);
	}

	/** Removes this popup. */
	public void exitPopping() {
		scene.popping.remove(this);
	}

	/** Removes p wherever it stands. */
	public void exitPopping(IPopping p) {
		scene.popping.remove(p);
	}

	public void exitApp() {
		OttSystem.screenActivity.finish();
	}

	/** Objects with a negative z, then the popup's own paint, then the other objects. */
	void paintAll(Graphics g) {
		for (GameObject o : objects) {
			if (o.getZ() < 0) {
				o.paint(g);
			}
		}
		paint(g);
		for (GameObject o : objects) {
			if (o.getZ() >= 0) {
				o.paint(g);
			}
		}
	}
}
