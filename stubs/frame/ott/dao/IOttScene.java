// Stand-in for the TV game engine (not the real engine): a scene with its stack of popups.
package frame.ott.dao;

import frame.iptv.utils.ProgressBar;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

import java.util.ArrayList;
import java.util.List;

public abstract class IOttScene {
	/** Open popups, bottom first; the last one is on top. */
	final List<IPopping> popping = new ArrayList<>();

	public void LoadLocal() {
	}

	public void LoadServer(ProgressBar progressBar) {
	}

	public void paint(Graphics g) {
	}

	public void Update() {
	}

	public void KeyDown(int keyValue) {
	}

	public void End() {
	}

	/** Makes next the scene: next.LoadLocal(), then next.End(). */
	public void LoadScene(IOttScene next) {
		OttSystem.screenActivity.loadScene(next);
	}

	/** Ends this scene. */
	public void Exit() {
		OttSystem.screenActivity.exitScene(this);
	}

	/** Loads p once and puts it on top of this scene's popups. */
	public void addPopping(IPopping p) {
		p.scene = this;
		p.LoadLocal();
		popping.add(p);
	}

	/** One frame: Update of the top popup (or of the scene when none is open). */
	public final void update() {
		if (popping.isEmpty()) {
			Update();
		} else {
			top().Update();
		}
	}

	/** Paints the scene, then each popup from the bottom up. */
	public final void paintAll(Graphics g) {
		paint(g);
		for (IPopping p : new ArrayList<>(popping)) {
			p.paintAll(g);
		}
	}

	/** A game key goes to the top popup only, else to the scene. */
	public final void keyDown(int keyValue) {
		if (popping.isEmpty()) {
			KeyDown(keyValue);
		} else {
			top().KeyDown(keyValue);
		}
	}

	private IPopping top() {
		return popping.get(popping.size() - 1);
	}
}
