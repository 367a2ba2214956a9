/*
 * Buys an item as a BackgroundTask. Its execute step sends the dialog's item id and the typed
 * count to the server, then refreshes the player's data. On success the returned items are merged
 * into the bag, the result is shown with a sound, and the dialog closes. The count is parsed again
 * from the input field when the task runs, so the server gets whatever the field holds at that
 * moment.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.util.CsvParser;

final class BuyItemTask extends BackgroundTask {

	NameTable result;
	final BuyItemDialog dialog;

	private BuyItemTask(BuyItemDialog buyItemDialog) {
		this.dialog = buyItemDialog;
	}

	BuyItemTask(BuyItemDialog buyItemDialog, byte b) {
		this(buyItemDialog);
	}

	@Override
	protected final void execute() throws GameException {
		this.result = ServerApi.connect().buyItem(this.dialog.item.getId(),
				CsvParser.parseInt(this.dialog.amountInput.getText().toString()));
		// the player's data brings the spent 元宝 or 银两
		ServerApi.connect().refreshPlayer();
	}

	@Override
	protected final void onSuccess() {
		// An absent or empty item list is reported as an error, and the dialog stays open.
		if (this.result.getItems() == null || this.result.getItems().size() == 0)
			this.dialog.controller.alert("购买物品错误，请联系客服");
		else {
			// the bought items join the bag
			for (Object o : this.result.getItems())
				GameState.bag.mergeEntry(new ItemDrop(((RequirementItem) o).getType(), ((RequirementItem) o).getCount()));
			this.result.setMessage("购买成功");
			host.showResult(this.result, false, true);
			SoundManager.play(R.raw.sfx_buy);
			this.dialog.dismiss();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return "购买物品-" + this.dialog.item.getName();
	}

	@Override
	protected final String getFailMessage() {
		return "购买物品" + this.dialog.item.getName() + "失败";
	}
}
