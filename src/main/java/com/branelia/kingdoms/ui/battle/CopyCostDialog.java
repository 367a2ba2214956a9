/*
 * A yes/no dialog for opening a copy. show asks the composed question, and yes calls
 * TroopDeployPage.startDeploy with the cost when useGold is true and with 0 otherwise.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.alert.MessageDialog;

/** Asks to pay for opening the copy (price, question); yes deploys, paying gold when useGold. */
final class CopyCostDialog extends MessageDialog implements Callback {
	private final TroopDeployPage page;
	private final String question;
	private final boolean useGold;
	private final int cost;

	CopyCostDialog(TroopDeployPage page, String price, String question, boolean useGold, int cost) {
		super("开启副本");
		this.page = page;
		// When the price and the question are the same text, it is shown alone; otherwise the
		// price line comes first, followed by a <br> break.
		this.question = price.equals(question) ? question : "消耗: " + price + "<br>" + question;
		this.useGold = useGold;
		this.cost = cost;
	}

	@Override
	public void show() {
		confirm(question, this);
	}

	@Override
	public void onCallback() {
		page.startDeploy(useGold ? cost : 0);
	}
}
