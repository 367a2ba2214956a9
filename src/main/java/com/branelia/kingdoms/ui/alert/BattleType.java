package com.branelia.kingdoms.ui.alert;

/** What the player's army does in a siege: sally out of its city, attack it, or join as other. */
public enum BattleType {
	sally("出城迎战"), attack("攻城"), ohter("参战");

	final String label;

	BattleType(String label) {
		this.label = label;
	}
}
