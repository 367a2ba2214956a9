/*
 * Lists the shop in two runs, recharge offers filtered by network and then priced items, all
 * loaded in one go. ListPage calls loadData() to fill the list, the adapter renders each row
 * according to its type, and onItemSelected() acts on a tap. Both kinds of row share one layout
 * and one adapter.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache.ChargeConfigCache;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.ListPage;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop: first the recharge offers of charge_config (a phone-card or Egame offer only on its own
 * network), then every item with a price. A recharge row places the order, an item row opens the
 * buy dialog; the first button asks whether the last order is paid.
 */
public final class ShopDialog extends ListPage {
	public ShopDialog() {
		setHeader("商  城");
		hideTitle();
		setButton(0, "查询订单", new View.OnClickListener() {
			public void onClick(View v) {
				controller.checkOrder();
			}
		});
		setButton(1, "关闭", closeListener);
		reset();
	}

	public final void open() {
		show();
	}

	@Override
	public final void loadData(PageData pageData) throws GameException {
		List items = new ArrayList();
		// Pay type 1002 is kept only when isChinaMobileGprsNetwork() holds, 1004 only when
		// isChinaTelecomCdmaNetwork() holds, and any other type always. settings.GameConfig is
		// written out in full because the imported GameConfig is the cache one.
		for (ChargeConfigCache.Charge c : GameConfig.chargeConfig.getCharges(0))
			if (c.payType == 1002 ? com.branelia.kingdoms.settings.GameConfig.isChinaMobileGprsNetwork()
					: c.payType != 1004 || com.branelia.kingdoms.settings.GameConfig.isChinaTelecomCdmaNetwork())
				items.add(c);
		for (Object key : GameConfig.propItemTable.keys()) {
			ItemDef item = (ItemDef) GameConfig.propItemTable.get(key);
			// Items priced in neither currency are left out.
			if (item.getRmbPrice() > 0 || item.getMoneyPrice() > 0)
				items.add(item);
		}
		pageData.setResult(items);
		// The total is the whole list, so a single load covers every row.
		pageData.setTotal(items.size());
	}

	@Override
	public final void onItemSelected(Object item) {
		// A recharge row orders its amount for the current user with an empty last argument; any
		// other row must be an ItemDef.
		if (item instanceof ChargeConfigCache.Charge)
			controller.orderRecharge(((ChargeConfigCache.Charge) item).payType, GameState.playerData.getUserId(),
					((ChargeConfigCache.Charge) item).amount, "");
		else
			new BuyItemDialog((ItemDef) item).show();
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		return new BaseListAdapter() {
			public int getLayoutId() {
				return R.layout.shop_item;
			}

			public void bindView(View view, Object obj, int position) {
				if (obj instanceof ChargeConfigCache.Charge) {
					ChargeConfigCache.Charge c = (ChargeConfigCache.Charge) obj;
					ViewUtil.setText(view, R.id.name, c.name + "充值");
					// Integer division drops the remainder, so an amount of 650 shows as 6元.
					ViewUtil.setText(view, R.id.price, c.amount / 100 + "元");
					return;
				}
				ItemDef item = (ItemDef) obj;
				new ImageLoader(item.getIcon(), view.findViewById(R.id.icon));
				ViewUtil.setText(view, R.id.name, item.getName());
				// RMB items show their RMB price after #rmb#; all others show their money price
				// after #money#.
				ViewUtil.setRichText(view, R.id.price, item.isRmb() ? "#rmb#" + item.getRmbPrice()
						: "#money#" + item.getMoneyPrice());
			}
		};
	}
}
