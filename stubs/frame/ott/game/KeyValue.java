// Stand-in for the TV game engine (not the real engine): extra key-code to game-key pairs.
package frame.ott.game;

import java.util.HashMap;
import java.util.Map;

public class KeyValue {
	static final Map<Integer, Integer> KEYS = new HashMap<>();

	public static void addKey(int value, int keyCode) {
		KEYS.put(keyCode, value);
	}
}
