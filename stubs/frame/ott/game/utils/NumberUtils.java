// Stand-in for the TV game engine (not the real engine): number formatting.
package frame.ott.game.utils;

public class NumberUtils {
	/** Left-pads n with zeros to the given number of digits: addZeros(3, 3) is "003". */
	public static String addZeros(int n, int digits) {
		return String.format("%0" + digits + "d", n);
	}
}
