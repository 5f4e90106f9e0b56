package talvarix.internal;

import java.util.HashMap;

/**
 * The tasks of ConchTaskTracker by sequence number. Callers hold the map's own lock
 * (synchronized on the TaskMap) around every access.
 */
public final class TaskMap<K, V> {
    public final HashMap<K, V> map = new HashMap<>();

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V get(K key) {
        return map.get(key);
    }
}
