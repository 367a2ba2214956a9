/*
 * Base of BuildingConfig; holds its storage value, set through setStorage.
 */
package com.branelia.kingdoms.cache2;

public class BuildingStats {
	private int storage;

	public final int getStorage() {
		return storage;
	}

	public final void setStorage(int storage) {
		this.storage = storage;
	}
}
