/*
 * Plain holder of a province's id, name and raw list of cities. cities is null, not empty, until
 * setCities is called, and the getter returns the stored list itself.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;

public final class Province {
	private int id;
	private String name;
	private ArrayList cities;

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

	public final ArrayList getCities() {
		return cities;
	}

	public final void setCities(ArrayList cities) {
		this.cities = cities;
	}
}
