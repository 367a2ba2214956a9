/*
 * Mutable bean for one divining option: an id, a name, an int type, an int cost and a description.
 * Only the implicit constructor exists, so every value is filled in through the setters; until
 * then the ints are 0 and the strings null.
 */
package com.branelia.kingdoms.model;

public final class DiviningConfig {
	private int id;
	private String name;
	private int type;
	private int cost;
	private String desc;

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

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getCost() {
		return cost;
	}

	public final void setCost(int cost) {
		this.cost = cost;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}
}
