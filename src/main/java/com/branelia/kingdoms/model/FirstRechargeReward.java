/*
 * Mutable bean for one first-recharge reward row: an id, an int amount, the item given by itemId
 * with how many of it in itemCount, and an icon and a description. Every value starts at 0 or null
 * and is set only through the setters.
 */
package com.branelia.kingdoms.model;

public final class FirstRechargeReward {
	private int id;
	private int amount;
	private int itemCount;
	private int itemId;
	private String icon;
	private String desc;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getAmount() {
		return amount;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final int getItemCount() {
		return itemCount;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}
}
