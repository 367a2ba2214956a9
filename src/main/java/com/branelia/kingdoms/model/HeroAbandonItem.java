/*
 * Mutable bean for one hero-abandon row: the hero id and hero type it applies to, an item id with
 * a fixed itemCount and a minCount to maxCount range, and a row id with a weight. It only stores
 * these values: it picks no count from the range, weighs no rows against each other, and does not
 * keep minCount at or below maxCount. Every field is an int starting at 0.
 */
package com.branelia.kingdoms.model;

public final class HeroAbandonItem {
	private int heroId;
	private int heroType;
	private int itemId;
	private int itemCount;
	private int minCount;
	private int maxCount;
	private int id;
	private int weight;

	public final int getHeroId() {
		return heroId;
	}

	public final void setHeroId(int heroId) {
		this.heroId = heroId;
	}

	public final int getHeroType() {
		return heroType;
	}

	public final void setHeroType(int heroType) {
		this.heroType = heroType;
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final int getItemCount() {
		return itemCount;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public final int getMinCount() {
		return minCount;
	}

	public final void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public final int getMaxCount() {
		return maxCount;
	}

	public final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getWeight() {
		return weight;
	}

	public final void setWeight(int weight) {
		this.weight = weight;
	}
}
