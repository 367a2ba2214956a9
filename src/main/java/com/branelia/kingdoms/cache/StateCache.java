/*
 * Creates one instance eagerly when the class loads, and getInstance always returns that same
 * object.
 */
package com.branelia.kingdoms.cache;

/** The shared state holder LoadConfigTask keeps in GameConfig.stateCache; nothing reads it. */
public final class StateCache {

	private static final StateCache instance = new StateCache();

	public static StateCache getInstance() {
		return instance;
	}
}
