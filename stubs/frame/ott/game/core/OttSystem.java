// Stand-in for the TV game engine (not the real engine): the game's fixed frame size and its activity.
package frame.ott.game.core;

import frame.ott.game.OttActivity;

public class OttSystem {
	public static final int MAX_SCREEN_WIDTH = 1280;
	public static final int MAX_SCREEN_HEIGHT = 720;
	public static OttActivity screenActivity;
}
