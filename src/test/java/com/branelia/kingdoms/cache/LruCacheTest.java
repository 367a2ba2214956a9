/*
 * Checks that an LruCache of capacity 2 drops the entry least recently read or written: reading
 * "a" before putting "c" makes "b" the one dropped, and remove takes an entry out at once.
 */
package com.branelia.kingdoms.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LruCacheTest {

    @Test
    public void dropsTheLeastRecentlyUsedEntryPastCapacity() {
        LruCache cache = new LruCache(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertEquals(1, cache.get("a"));
        assertEquals(3, cache.get("c"));
        cache.remove("a");
        assertNull(cache.get("a"));
    }
}
