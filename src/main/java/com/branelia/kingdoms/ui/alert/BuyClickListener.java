package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.util.CsvParser;

final class BuyClickListener implements View.OnClickListener {
	final BuyItemDialog dialog;

	BuyClickListener(BuyItemDialog buyItemDialog) {
		this.dialog = buyItemDialog;
	}

	@Override
	public final void onClick(View v) {
		// The amount is checked again here because it can change without an editor action firing.
		int amount = CsvParser.parseInt(this.dialog.amountInput.getText().toString());
		// A count below 1, or one too long to read, is corrected as the editor corrects it, and
		// nothing is bought.
		if (amount < 1)
			this.dialog.onEditorAction(null, 0, null);
		else if (this.dialog.canAfford(this.dialog.item, amount))
			new BuyItemTask(this.dialog, (byte) 0).start();
		else if (this.dialog.useRmb) {
			new GoldShortDialog(amount * this.dialog.item.getRmbPrice())
					.setup();
			this.dialog.dismiss();
		} else
			this.dialog.controller.alert("你的金钱不足");
	}
}
