/*
 * Holds an upgrade item's id, name, description, level and one price in one currency. The two
 * getters at the end split that price by currency.
 */
package com.branelia.kingdoms.cache2;

public final class StrengthenItem {
	private int id;
	private String name;
	private String desc;
	private int currency;
	private int price;
	private int level;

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

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final int getCurrency() {
		return currency;
	}

	public final void setCurrency(int currency) {
		this.currency = currency;
	}

	public final int getPrice() {
		return price;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	/** currency 1 is rmb (元宝), 2 is exploit (战功). */
	public final int getRmbPrice() {
		return currency == 1 ? price : 0;
	}

	/**
	 * Any currency other than 1 or 2 makes both getters return 0. For example, price 50 with
	 * currency 2 gives rmb 0 and exploit 50.
	 */
	public final int getExploitPrice() {
		return currency == 2 ? price : 0;
	}
}
