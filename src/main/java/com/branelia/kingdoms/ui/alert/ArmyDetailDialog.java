package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.Task;

/** An army in a siege: its leader, rank and strength, under the side it fights for. */
public final class ArmyDetailDialog extends MessageDialog {
	public ArmyDetailDialog(Task army, Object side) {
		super(army.getLabel(), true);
		setMessage("等级:" + army.getRank() + "<br/>兵力:" + army.getScore()
				+ (side == null ? "" : "<br/>" + side));
	}
}
