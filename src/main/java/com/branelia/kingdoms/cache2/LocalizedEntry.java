/*
 * Holds an index, an amount, a title and a description, each with a plain getter and setter.
 * Nothing validates them, so null strings and negative numbers are kept as given.
 */
package com.branelia.kingdoms.cache2;

public final class LocalizedEntry {
	private int index;
	private int amount;
	private String title;
	private String description;

	public final int getAmount() {
		return this.amount;
	}

	public final void setTitle(String str) {
		this.title = str;
	}

	public final void setAmount(int i) {
		this.amount = i;
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setDescription(String str) {
		this.description = str;
	}

	public final void setIndex(int i) {
		this.index = i;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getDescription() {
		return this.description;
	}
}
