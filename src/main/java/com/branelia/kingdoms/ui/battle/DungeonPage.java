/*
 * Lists the battles of GameConfig.dungeonConfig through an inline common_item adapter. Each row
 * shows the prop name, the difficulty of the battle's slot and a cost text. A tap opens a
 * TroopDeployPage for that battle and its slot.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.model.BattleInfo;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

/** The dungeon (the 副本 tab): its battles' slots, each with its difficulty; a row opens the slot's deploy page. */
public final class DungeonPage extends BaseWindow {

	@Override
	protected void initView() {
		setTitle("副本");
	}

	@Override
	protected BaseListAdapter createAdapter() {
		BaseListAdapter slots = new BaseListAdapter() {
			public int getLayoutId() {
				return R.layout.common_item;
			}

			public void bindView(View view, Object item, int position) {
				final BattleInfo b = (BattleInfo) item;
				ViewUtil.setText(view, R.id.name, b.getProp().getName());
				// Only war info 0 is read, so the cost text always comes from the first war entry.
				ViewUtil.setText(view, R.id.value, "难度" + BattleInfo.getDifficulty(b.getSlot()) + "  " + b.getWarInfo(0).getCostDesc());
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new TroopDeployPage().setData(b, b.getSlot());
					}
				});
			}
		};
		slots.addAll(GameConfig.dungeonConfig.getBattles());
		return slots;
	}
}
