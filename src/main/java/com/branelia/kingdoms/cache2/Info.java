/*
 * Plain holder of an id, a name, a text and a code, with unchecked getters and setters. Quest
 * compares and hashes by this id, so changing it changes how that quest is matched.
 */
package com.branelia.kingdoms.cache2;

public final class Info {
	private int id;
	private String name;
	private String text;
	private int code;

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

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}
}
