/*
 * A list adapter that fills each bonus row from a BonusItem, showing its name as plain text and
 * its description as rich text.
 */
package com.branelia.kingdoms.ui.adapter;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BonusItem;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

/** Rows of the game bonuses still open: name and description. */
public final class BonusAdapter extends BaseListAdapter {
	@Override
	public int getLayoutId() {
		return R.layout.bonus_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		// Every item in the list must be a BonusItem, or this cast fails.
		BonusItem bonus = (BonusItem) item;
		ViewUtil.setText(view, R.id.name, bonus.getName());
		ViewUtil.setRichText(view, R.id.desc, bonus.getDesc());
	}
}
