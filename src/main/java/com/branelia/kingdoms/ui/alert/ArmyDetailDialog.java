/*
 * A message dialog that shows a siege army's leader label, rank and troops, plus a family line
 * only when a side is given.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.Clan;
import com.branelia.kingdoms.cache2.User;

/** An army in a siege: its leader, rank and troops, under the family of the side it fights for. */
public final class ArmyDetailDialog extends MessageDialog {
	public ArmyDetailDialog(User army, Clan side) {
		super(army.getLabel(), true);
		setMessage("等级:" + army.getRank() + "<br/>兵力:" + army.getTroops()
				+ (side == null ? "" : "<br/>家族:" + side.getName()));
	}
}
