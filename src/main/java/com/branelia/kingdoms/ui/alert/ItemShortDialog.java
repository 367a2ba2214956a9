/*
 * Shows a notice that the player lacks an item, with a button that dismisses the notice and opens
 * the shop through the controller, plus a close button. The message is wrapped in a font tag whose
 * color comes from the controller's color text.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

public final class ItemShortDialog extends BaseAlertDialog {
	public ItemShortDialog() {
		super("道具不足", 0);
	}

	@Override
	public final void setup() {
		ViewUtil.setRichText(this.content, R.id.msg1, "<font color='" + this.controller.getColorText(R.color.k7_color6) + "'>你的【喇叭】数量不足，请先去商店购买</font>");
		this.setButton(0, "去购买", new ShopNavigateClick(this));
		this.setButton(1, "关闭", this.closeListener);
		super.setup();
	}

	@Override
	public final View createView() {
		return this.controller.inflate(R.layout.alert_toplant, (ViewGroup) this.container.findViewById(R.id.content));
	}
}
