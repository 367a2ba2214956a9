/*
 * Lets the player choose how many of one item to buy and shows the total in the item's currency,
 * rmb or money as the item says. The editor listener on the amount field corrects the typed count
 * and refreshes the cost. BuyClickListener reads item, amountInput and useRmb from here and calls
 * canAfford before starting a purchase. Views are looked up in the constructor, right after the
 * base constructor, so content must already exist by then.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;

public final class BuyItemDialog extends BaseAlertDialog implements
		TextView.OnEditorActionListener {
	ItemDef item;
	EditText amountInput;
	boolean useRmb;

	private String currencyPrefix;
	private ImageView icon;
	private TextView priceView;
	private TextView typeView;
	private TextView descView;
	private TextView costView;

	public BuyItemDialog(ItemDef item) {
		super(item.getName(), 1);
		this.currencyPrefix = "";
		this.item = item;
		this.useRmb = item.isRmb();
		if (this.useRmb)
			this.currencyPrefix = "#rmb#";
		else
			this.currencyPrefix = "#money#";
		this.icon = (ImageView) this.content.findViewById(R.id.icon);
		this.priceView = (TextView) this.content.findViewById(R.id.price);
		this.typeView = (TextView) this.content.findViewById(R.id.type);
		this.descView = (TextView) this.content.findViewById(R.id.desc);
		this.costView = (TextView) this.content.findViewById(R.id.cost);
		this.amountInput = (EditText) this.content.findViewById(R.id.amount);
		this.amountInput.setOnEditorActionListener(this);
		setButton(0, "购买", new BuyClickListener(this));
		setButton(1, "关闭", closeListener);
	}

	/**
	 * Counts how many units the balance covers by integer division, but never returns less than 1.
	 * For example, 250 rmb at a price of 100 gives 2, and 50 rmb gives 1 even though one unit is
	 * not affordable.
	 */
	private int maxAffordable(ItemDef item) {
		int count;
		if (useRmb)
			count = GameState.playerData.getRmb() / item.getRmbPrice();
		else
			count = GameState.playerData.getMoney() / item.getMoneyPrice();
		if (count == 0)
			count = 1;
		return count;
	}

	/**
	 * Shows the currency prefix followed by unit price times count; a price of 30 and a count of 4
	 * show the prefix then 120.
	 */
	private void updateCost(int count) {
		if (useRmb)
			ViewUtil.setRichText(costView, currencyPrefix + item.getRmbPrice() * count);
		else
			ViewUtil.setRichText(costView, currencyPrefix + item.getMoneyPrice() * count);
	}

	/**
	 * The product is widened to long before the comparison, so a large count cannot wrap to a
	 * small or negative cost. For example, 10 units at 30 each need a balance of at least 300.
	 */
	final boolean canAfford(ItemDef item, int count) {
		if (useRmb) {
			if (GameState.playerData.getRmb() >= (long) item.getRmbPrice() * count)
				return true;
			return false;
		} else {
			if (GameState.playerData.getMoney() >= (long) item.getMoneyPrice() * count)
				return true;
			return false;
		}
	}

	@Override
	public final void show() {
		new ImageLoader(this.item.getIcon(), this.icon, 81.0f
				* GameConfig.scaledDensity, 81.0f * GameConfig.scaledDensity);
		if (useRmb)
			ViewUtil.setRichText(this.priceView, "单价：" + currencyPrefix
					+ item.getRmbPrice());
		else
			ViewUtil.setRichText(this.priceView, "单价：" + currencyPrefix
					+ item.getMoneyPrice());
		ViewUtil.setText(this.typeView, "类型：" + this.item.getType());
		ViewUtil.setRichText(this.descView, this.item.getDesc());
		// Each time the dialog is shown it starts again from a count of 1 and the cost of one
		// unit.
		ViewUtil.setText(this.amountInput, "1");
		updateCost(1);
		super.show();
	}

	@Override
	protected final View createView() {
		return this.controller.inflate(R.layout.alert_buy,
				(ViewGroup) container.findViewById(R.id.content));
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Empty input resets to 1; a count below 1, one too long to read, or one the player cannot
		// afford is replaced by the most they can.
		String inputString = this.amountInput.getText().toString().trim();
		if (inputString.length() == 0) {
			ViewUtil.setText(this.amountInput, "1");
			updateCost(1);
		} else {
			int inputValue = CsvParser.parseInt(inputString);
			// An unaffordable count falls back to maxAffordable. With 250 money at 100 each,
			// typing 5 is replaced by 2.
			if (inputValue < 1 || !canAfford(this.item, inputValue)) {
				ViewUtil.setText(this.amountInput, String
						.valueOf(maxAffordable(this.item)));
				updateCost(maxAffordable(this.item));
			} else {
				ViewUtil.setText(this.amountInput, inputString);
				updateCost(inputValue);
			}
		}

		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
