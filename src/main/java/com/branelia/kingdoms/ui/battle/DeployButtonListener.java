/*
 * Handles the deploy button on TroopDeployPage by running checks in order: some troops are
 * selected, they fit the slot's maximum, a valid hero is set when the slot has no copy, and the
 * hero has enough stamina. A failed troop or hero check shows an alert and stops. A stamina
 * shortfall instead opens a confirm dialog wired to BuyStaminaListener. When every check passes,
 * control moves to the page's copy-cost confirmation or straight to startDeploy(0).
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.ui.adapter.DeployHeroAdapter;
import com.branelia.kingdoms.ui.alert.ConfirmDialog;
import com.branelia.kingdoms.listpage.DebouncedClickListener;

final class DeployButtonListener extends DebouncedClickListener {
	final TroopDeployPage page;

	DeployButtonListener(TroopDeployPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onSingleClick(View v) {
		// The war info and the copy cost are both looked up by the slot number, and cost is the
		// stamina the hero must hold to deploy.
		NameTable war = this.page.battle.getWarInfo(this.page.slot.getNumber());
		int cost = war.getStaminaCost();
		int copyCost = this.page.battle.getCopyCost(this.page.slot.getNumber());
		int troopNum = 0;
		// 占用兵力数量
		troopNum += ((DeployHeroAdapter) this.page.adapter).getTotalTroop();

		boolean isReturn = false;
		if (troopNum <= 0) {
			this.page.controller.alert("您的总兵力为零, 请选择士兵出战!");
			isReturn = true;
		}
		if (isReturn == false) {
			if (troopNum > this.page.battle.getMaxTroop(this.page.slot.getNumber())) {
				this.page.controller.alert("很抱歉，出征人数超过上限，无法出征!");
				isReturn = true;
			}

			if (isReturn == false) {
				if (this.page.copy == null) {
					if (!(this.page.hero != null && this.page.hero.isValid())) {
						this.page.controller.alert("抱歉,请先指定一个武将上阵杀敌!");
						isReturn = true;
					}
				}
				if (isReturn == false) {
					if (this.page.hero != null) {
						if (this.page.hero.isValid()) {
							// Example: with cost 10 and stamina 6, the dialog shows the hero's
							// refill cost and the method returns without deploying;
							// BuyStaminaListener receives the page and that refill cost.
							if (this.page.hero.getStamina() < cost) {
								int refillCost = this.page.hero.getStaminaRefillCost();
								String desc = "将领体力不足,是否花费"
										+ "<font color='red'>"
										+ String.valueOf(refillCost)
										+ "</font>" + "";
								ConfirmDialog dialog = new ConfirmDialog(
										"");
								dialog.setButton(1, "", null);
								dialog.show(desc, new BuyStaminaListener(this.page, refillCost));
								return;
							}
						}
					}
					// confirmCopyCost returns true when it has already shown a dialog or started
					// the deploy itself, so startDeploy(0) runs only on false and the deploy never
					// starts twice.
					if (!this.page.confirmCopyCost(war, copyCost))
						this.page.startDeploy(0);
				}
			}
		}
	}
}
