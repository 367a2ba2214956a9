/*
 * The siege actions. Each label is the dialog title, and its position sets the mode BattleDialog
 * sends, so the order of the constants must not change.
 */
package com.branelia.kingdoms.ui.alert;

/** What the player's army does in a siege: attack the fief it besieges (sally), sally out of its fief under attack, or join as other. */
public enum BattleType {
	sally("发动进攻"), attack("出城应战"), ohter("参战");

	final String label;

	BattleType(String label) {
		this.label = label;
	}
}
