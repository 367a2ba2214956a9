package com.branelia.kingdoms.protocol;

/**
 * A bonus kind and value sent with a request (PlayerSearch.buildBonusList).
 */
public final class BonusValue {
	private int kind;
	private int value;

	public final BonusValue setKind(Integer kind) {
		this.kind = kind;
		return this;
	}

	public final BonusValue setValue(Integer value) {
		this.value = value;
		return this;
	}
}
