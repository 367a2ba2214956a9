/*
 * Builds one text criterion through chained setters. It has no getters, and a null kind throws
 * when it is unboxed.
 */
package com.branelia.kingdoms.protocol;

/**
 * A criterion's kind and text sent with a player search (PlayerSearch.buildNoteList).
 */
public final class SearchNote {
	private int kind;
	private String text;

	public final SearchNote setKind(Integer kind) {
		this.kind = kind;
		return this;
	}

	public final SearchNote setText(String text) {
		this.text = text;
		return this;
	}
}
