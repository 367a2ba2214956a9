/*
 * A territory dialog titled 要塞信息.
 */
package com.branelia.kingdoms.ui.alert;

/** A marching army's fortress: its name and place. */
public final class FortressDialog extends TerritoryDialog {
	public FortressDialog() {
		super("要塞信息");
	}
}
