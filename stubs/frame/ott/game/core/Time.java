// Stand-in for the TV game engine (not the real engine): the time of the current frame.
package frame.ott.game.core;

public class Time {
	/** Milliseconds, set by the frame loop before each Update. */
	public static long time;
}
