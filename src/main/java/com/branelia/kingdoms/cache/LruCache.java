/*
 * Fixed-size least-recently-used cache whose synchronized get, put and remove delegate to an
 * access-ordered map that evicts past capacity.
 */
package com.branelia.kingdoms.cache;

import java.util.LinkedHashMap;

public final class LruCache {

    int capacity;
    private LinkedHashMap cache;

    public LruCache(int capacity) {
        this.capacity = capacity;
        // Sizes the table so that capacity entries fit under the 0.75 load factor: capacity 100
        // gives ceil(133.33) + 1 = 135.
        int hashCapacity = (int) Math.ceil(capacity / 0.75F) + 1;
        this.cache = new BoundedLinkedMap(this, hashCapacity);
    }

    public final synchronized Object get(Object key) {
        return this.cache.get(key);
    }

    public final synchronized void put(Object key, Object value) {
        this.cache.put(key, value);
    }

    public final synchronized void remove(Object key) {
        this.cache.remove(key);
    }
}
