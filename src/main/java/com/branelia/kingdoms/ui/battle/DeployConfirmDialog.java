/*
 * Asks for confirmation before deploying to a contested slot. Yes calls sendDeployRequest with the
 * cost and a second argument of 1 when the cost is 0, or 2 otherwise.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.alert.MessageDialog;

/** Confirms sending troops to a special (contested) slot. */
final class DeployConfirmDialog extends MessageDialog implements Callback {
	private final TroopDeployPage page;
	private final int cost;

	DeployConfirmDialog(TroopDeployPage page, int cost) {
		super("出征");
		this.page = page;
		this.cost = cost;
	}

	@Override
	public void show() {
		confirm("这里是争夺点，出征后可能遭遇其他领主，确定出征吗?", this);
	}

	@Override
	public void onCallback() {
		page.sendDeployRequest(cost, cost == 0 ? 1 : 2);
	}
}
