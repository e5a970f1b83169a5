// Stand-in for the TV game engine (not the real engine): a plain option the game sets.
package frame.ott.game.core;

public class Options {
	public static int mode;
}
