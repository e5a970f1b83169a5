// Stand-in for the TV game engine (not the real engine): an insertion-ordered map.
package frame.ott.game.utils.collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ArrayMap {
	private final LinkedHashMap<Object, Object> map;

	public ArrayMap(int capacity) {
		map = new LinkedHashMap<>(capacity);
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	public Object get(Object key) {
		return map.get(key);
	}

	public Object put(Object key, Object value) {
		return map.put(key, value);
	}

	public Object remove(Object key) {
		return map.remove(key);
	}

	public int size() {
		return map.size();
	}

	public Set<Object> keySet() {
		return map.keySet();
	}

	/** Iterates over the Map.Entry items in insertion order. */
	public Iterator<Map.Entry<Object, Object>> iterator() {
		return map.entrySet().iterator();
	}
}
