/*
 * Holds one hero refresh row: id, name, index, cost, count and weight. All are ints except the
 * name, with plain accessors and no derived values.
 */
package com.branelia.kingdoms.cache2;

public final class HeroRefreshRow {
	private int id;
	private String name;
	private int index;
	private int cost;
	private int count;
	private int weight;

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

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getCost() {
		return cost;
	}

	public final void setCost(int cost) {
		this.cost = cost;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getWeight() {
		return weight;
	}

	public final void setWeight(int weight) {
		this.weight = weight;
	}
}
