/*
 * Access-ordered LinkedHashMap behind LruCache that evicts its least recently used entry once size
 * passes the owner's capacity.
 */
package com.branelia.kingdoms.cache;

import java.util.LinkedHashMap;
import java.util.Map;

final class BoundedLinkedMap extends LinkedHashMap {

    final LruCache owner;

    BoundedLinkedMap(LruCache owner, int capacity) {
        // true selects access order, so gets also refresh recency.
        super(capacity, 0.75F, true);
        this.owner = owner;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry entry) {
        return this.size() > this.owner.capacity;
    }
}
