/*
 * A mutable id and name pair for one troop type; id starts at 0 and name at null until the setters
 * run.
 */
package com.branelia.kingdoms.cache2;

public final class TroopType {
	private int id;
	private String name;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
