/*
 * Builds the bag panel once: initView() adds a tab strip and a one-column grid, and each tab
 * refills one shared adapter from the bag's item groups. Each row shows an item's icon, name and
 * count. For an item that findSoul() maps to a hero, the row's exchange button compares the held
 * count with the count needed.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.widget.GridView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.RecruitGeneralTask;
import com.branelia.kingdoms.model.HeroAbandonItem;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * The bag: a tab per item group over a grid of the items held. A hero's soul has an exchange
 * button (soulbt) that recruits the hero when enough souls are held.
 */
public final class BackpackPanel extends TrackedPanel {
	private static final String[] TABS = { "全部", "道具", "技能书", "将魂" };
	/** ItemDef group shown by each tab; 0 = all. */
	private static final int[] GROUPS = { 0, 3, 2, 1 };
	private TabView tabs;
	private GridView grid;
	private final BaseListAdapter adapter = new BaseListAdapter() {
		public int getLayoutId() {
			return R.layout.bag_item;
		}

		public void bindView(View view, Object item, int position) {
			ItemDrop drop = (ItemDrop) item;
			ItemDef def = drop.getItemDef();
			ViewUtil.setImage(view, R.id.icon, def.getIcon());
			ViewUtil.setText(view, R.id.name, def.getName());
			ViewUtil.setText(view, R.id.count, "×" + drop.getCount());
			// The lookup runs for every bound row, so each row shown costs a full scan of
			// heroAbandonItemCache.
			final HeroAbandonItem soul = findSoul(def.getId());
			final int have = drop.getCount();
			View btn = view.findViewById(R.id.soulbt);
			// soul is non-null whenever the button is visible, and a GONE view takes no clicks, so
			// the listener can rely on soul.
			btn.setVisibility(soul == null ? View.GONE : View.VISIBLE);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// For example, needing 30 souls with 12 held shows the alert; with 30 or more
					// held, RecruitGeneralTask starts with the hero id and the needed count.
					if (have < soul.getItemCount())
						controller.alert("将魂不足，需要" + soul.getItemCount() + "个才能兑换");
					else
						new RecruitGeneralTask(soul.getHeroId(), soul.getItemCount()).start();
				}
			});
		}
	};

	/** The row telling which hero a soul item recruits, or null. */
	static HeroAbandonItem findSoul(int itemId) {
		// A GameException while reading the cache ends the search with null, the same result as no
		// matching item.
		try {
			for (Object key : GameConfig.heroAbandonItemCache.keys()) {
				HeroAbandonItem row = (HeroAbandonItem) GameConfig.heroAbandonItemCache.get(key);
				if (row.getItemId() == itemId)
					return row;
			}
		} catch (GameException e) {
		}
		return null;
	}

	@Override
	protected void initView() {
		setTitle("背包");
		tabs = new TabView(controller.getContext()) {
			protected void onTab(int id) {
				selectTab(id);
			}
		};
		for (int i = 0; i < TABS.length; i++)
			tabs.addTab(i, TABS[i]);
		grid = new GridView(controller.getContext());
		grid.setNumColumns(1);
		grid.setAdapter(adapter);
		getBody().addView(tabs);
		getBody().addView(grid);
		// Runs last, once tabs and the adapter's grid exist.
		selectTab(0);
	}

	public void selectTab(int index) {
		tabs.select(index);
		adapter.clear();
		// Groups are added in the order 1, 2, 3: tab 0 takes all three, while tab 2 takes only
		// group 2.
		for (int g = 1; g <= 3; g++)
			if (GROUPS[index] == 0 || GROUPS[index] == g)
				adapter.addAll(GameState.bag.getEntriesFor(g));
		adapter.notifyDataSetChanged();
	}

	public GridView getGridView() {
		return grid;
	}
}
