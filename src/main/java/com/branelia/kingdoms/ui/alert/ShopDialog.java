package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.HeroIconLoader;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.ListPage;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/** The item shop: every item with a price; a row opens the buy dialog. */
public final class ShopDialog extends ListPage {
	public ShopDialog() {
		setHeader("商  城");
		hideTitle();
		reset();
	}

	public final void open() {
		show();
	}

	@Override
	public final void loadData(PageData pageData) throws GameException {
		List items = new ArrayList();
		for (Object key : GameConfig.propItemTable.keys()) {
			ItemDef item = (ItemDef) GameConfig.propItemTable.get(key);
			if (item.getRmbPrice() > 0 || item.getMoneyPrice() > 0)
				items.add(item);
		}
		pageData.setResult(items);
		pageData.setTotal(items.size());
	}

	@Override
	public final void onItemSelected(Object item) {
		new BuyItemDialog((ItemDef) item).show();
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		return new BaseListAdapter() {
			public int getLayoutId() {
				return R.layout.shop_item;
			}

			public void bindView(View view, Object obj, int position) {
				ItemDef item = (ItemDef) obj;
				new HeroIconLoader(item.getIcon(), view.findViewById(R.id.icon));
				ViewUtil.setText(view, R.id.name, item.getName());
				ViewUtil.setRichText(view, R.id.price, item.isRmb() ? "#rmb#" + item.getRmbPrice()
						: "#money#" + item.getMoneyPrice());
			}
		};
	}
}
