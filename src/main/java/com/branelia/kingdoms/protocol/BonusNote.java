package com.branelia.kingdoms.protocol;

/**
 * A named bonus sent with a request (PlayerSearch.buildNoteList).
 */
public final class BonusNote {
	private int kind;
	private String text;

	public final BonusNote setKind(Integer kind) {
		this.kind = kind;
		return this;
	}

	public final BonusNote setText(String text) {
		this.text = text;
		return this;
	}
}
