/*
 * Holds one int id, which is 0 until setId is called.
 */
package com.branelia.kingdoms.model;

public final class GuildCommonConfig {
	private int id;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}
}
