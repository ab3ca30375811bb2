/*
 * Wraps a map the caller supplies and trims it from the front of its iteration order after each
 * put; every method synchronizes on the cache, so access through it is serialized.
 */
package in.slike.player.analytics.lite.utils;

import java.util.Iterator;
import java.util.Map;

/**
 * A cache over the given map that holds at most maxSize entries; adding one more drops the entry
 * that was put first (with a LinkedHashMap, the oldest).
 */
public final class BoundedCache {
    private final Map<Object, Object> map;
    private final int maxSize;

    @SuppressWarnings("unchecked")
    public BoundedCache(Map<?, ?> map, int maxSize) {
        this.map = (Map<Object, Object>) map;
        this.maxSize = maxSize;
    }

    public synchronized boolean contains(Object key) {
        return map.containsKey(key);
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    public synchronized void put(Object key, Object value) {
        map.put(key, value);
        Iterator<Object> keys = map.keySet().iterator();
        // Removes keys from the start of iteration until the size fits. With a LinkedHashMap and
        // maxSize 2, putting a, b, then c drops a. With maxSize 0 even the new entry goes.
        while (map.size() > maxSize && keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    public synchronized void remove(Object key) {
        map.remove(key);
    }
}
