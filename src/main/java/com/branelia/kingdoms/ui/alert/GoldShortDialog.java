/*
 * Tells the player their gold is short and offers one recharge button whose form depends on the
 * network that GameConfig reports. The three forms are a tier order, a rounded direct order, or a
 * plain link to the shop dialog. The shortfall passed to the constructor decides the amount. Each
 * button's listener holds this dialog so it can dismiss it before acting.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.charge.EgameChannel;
import com.branelia.charge.PhoneCardChannel;
import com.branelia.kingdoms.R;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

public final class GoldShortDialog extends BaseAlertDialog {
	/**
	 * Gold the player needs; setup uses it to pick a tier or to round a direct recharge amount.
	 */
	private int gold;

	public GoldShortDialog(int gold) {
		super("元宝不足", 0);
		this.gold = gold;
	}

	@Override
	public final void setup() {
		ViewUtil.setRichText(this.content, R.id.msg1, "余额不足<br>您的元宝余额不足，请先充值");

		if (GameConfig.isChinaMobileGprsNetwork()) {
            int amount = this.gold;
            int amountFor1;
            int count;
            List<Integer> amounts = PhoneCardChannel.getAmounts();
            // smallest tier that covers the amount, otherwise the largest tier
            for (count = 0; count < amounts.size(); count++) {
                amountFor1 = amounts.get(count);
                if (amount > amountFor1) {
                    continue;
                } else {
                    break;
                }
            }
            if (count < amounts.size()) {
                amountFor1 = amounts.get(count);
            } else {
                amountFor1 = amounts.get(amounts.size() - 1);
            }
            // The label uses integer division, so a tier of 1000 reads as 10 and a tier of 550
            // reads as 5.
            this.setButton(0, (amountFor1 / 100) + "元充值", new RechargeTierClick(this, amountFor1));
		} else if (GameConfig.isChinaTelecomCdmaNetwork()) {
			int amount = EgameChannel.roundAmount(this.gold);
			this.setButton(0, (amount / 100) + "元充值", new RechargeDirectClick(this, amount));
		} else {
			this.setButton(0, "去  充  值", new OpenRechargeClick(this));
		}
		this.setButton(1, "关闭", this.closeListener);
		// The base setup runs only after both button slots are filled.
		super.setup();
	}

	@Override
	public final View createView() {
		return this.controller.inflate(R.layout.alert_toplant, (ViewGroup) this.container.findViewById(R.id.content));
	}
}
