/*
 * A list adapter that shows the units which can be sent into a dungeon slot and lets the player
 * pick several by tapping rows. The set of picked entries lives here. Each tap redraws the rows
 * and then calls the page back, so the page can read getTotalTroop or getSelectedTroops. Loading a
 * new list keeps only the picks that are still listed.
 */
package com.branelia.kingdoms.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.model.HeroEntry;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The units that can go into a dungeon slot (boss units first, then guards). Tapping a row picks
 * or drops it; the page is told that the troop count changed.
 */
public final class DeployHeroAdapter extends BaseListAdapter implements View.OnClickListener {
	private final Callback page;
	/**
	 * Picked entries in the order they were tapped; contains and remove go by HeroEntry.equals.
	 */
	private final List<HeroEntry> selected = new ArrayList<HeroEntry>();
	private Hero hero;
	private BattleHero copy;
	private boolean special;
	private List equipments;

	public DeployHeroAdapter(Callback page) {
		this.page = page;
	}

	@Override
	public int getLayoutId() {
		return R.layout.deploy_hero_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		HeroEntry entry = (HeroEntry) item;
		SkillDrop drop = entry.getDrop();
		HeroIconBinder.bind((ImageView) view.findViewById(R.id.icon), drop, null);
		ViewUtil.setText(view, R.id.name, drop.getDefinition().getName()
				+ (entry.isBoss() ? "(BOSS)" : ""));
		ViewUtil.setRichText(view, R.id.count, "#arm# × " + drop.getCount());
		// The check mark comes from the picked set, so rows the list recycles show the right
		// state.
		view.findViewById(R.id.selected).setVisibility(selected.contains(entry) ? View.VISIBLE : View.INVISIBLE);
		// The tag carries the row's entry, so onClick knows which unit was tapped.
		view.setTag(entry);
		view.setOnClickListener(this);
	}

	public void onClick(View v) {
		HeroEntry entry = (HeroEntry) v.getTag();
		if (selected.contains(entry))
			selected.remove(entry);
		else
			selected.add(entry);
		// Redraw first, so that when the page's callback runs the check marks already match the
		// new picks.
		notifyDataSetChanged();
		page.onCallback();
	}

	public int getTotalTroop() {
		// Sums the unit counts of all picks: picks of 120 and 80 give 200, and no picks give 0.
		int total = 0;
		for (HeroEntry e : selected)
			total += e.getDrop().getCount();
		return total;
	}

	public List getSelectedTroops() {
		// One troop per pick, in the order the picks were made.
		List troops = new ArrayList();
		for (HeroEntry e : selected)
			troops.add(e.getDrop().getTroop());
		return troops;
	}

	/** The leading hero; null when none leads. */
	public void setHero(Hero hero) {
		this.hero = hero;
	}

	public void setCopy(BattleHero copy) {
		this.copy = copy;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	public void setEquipments(List equipments) {
		this.equipments = equipments;
	}

	/** Picks are kept only for units still listed. */
	@Override
	public void addAll(List list) {
		super.addAll(list);
		// Drops picks that are not in the new items, so the totals never count units that are no
		// longer listed.
		selected.retainAll(items);
	}
}
