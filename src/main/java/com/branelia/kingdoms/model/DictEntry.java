/*
 * A mutable bean pairing a group id and an item id with a text string; with only the default
 * constructor, all values come through the setters.
 */
package com.branelia.kingdoms.model;

public final class DictEntry {
	private int groupId;
	private int itemId;
	private String text;

	public final int getGroupId() {
		return groupId;
	}

	public final void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}
