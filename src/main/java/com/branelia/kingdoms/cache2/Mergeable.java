/*
 * Lets an object refresh its own state from another object passed to update.
 */
package com.branelia.kingdoms.cache2;

public interface Mergeable {
	void update(Object obj);
}
