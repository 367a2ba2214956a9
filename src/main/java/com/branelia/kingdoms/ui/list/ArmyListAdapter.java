/*
 * Expandable list adapter used as a flat list: every army is a group with no children, so the
 * child methods return 0, null, the index or false. addAll replaces the whole list. getGroupView
 * draws each army as a User with avatar, label and rank, and attaches a fresh detail listener. The
 * optional hero's name is appended to the first row only.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.Clan;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One side's armies in a siege, one row each (no children); the player's own unit is marked. A
 * row opens the army's detail. owner is the side's clan.
 */
public final class ArmyListAdapter extends BaseExpandableListAdapter {
	final Clan owner;
	/**
	 * The player's own entry; each army is compared with it through equals to decide whether its
	 * label is drawn red.
	 */
	private final Object unit;
	private final List armies = new ArrayList();
	private BattleHero hero;

	public ArmyListAdapter(ExpandableListView listView, Clan owner, Object unit) {
		this.owner = owner;
		this.unit = unit;
	}

	public final void addAll(List list) {
		// Clears before adding, so each call replaces the armies rather than appending; the
		// elements are copied into this adapter's own list.
		armies.clear();
		armies.addAll(list);
	}

	/** The side's hero group; its name heads the list. */
	public final void setHero(BattleHero hero) {
		this.hero = hero;
	}

	public final int getGroupCount() {
		return armies.size();
	}

	public final int getChildrenCount(int group) {
		return 0;
	}

	public final Object getGroup(int group) {
		return armies.get(group);
	}

	public final Object getChild(int group, int child) {
		return null;
	}

	public final long getGroupId(int group) {
		return group;
	}

	public final long getChildId(int group, int child) {
		return child;
	}

	public final boolean hasStableIds() {
		// Ids are positions, which shift whenever addAll replaces the list.
		return false;
	}

	public final View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
		if (view == null)
			view = GameConfig.getActivityProxy().inflate(R.layout.army_list_item);
		// Every element must be a User; any other type throws ClassCastException here.
		User army = (User) armies.get(group);
		new AvatarLoader(army, view.findViewById(R.id.icon));
		// Example: with a hero named Lu, row 0 shows its label followed by " (Lu)".
		ViewUtil.setRichText(view, R.id.name, (army.equals(unit) ? "<font color='red'>" + army.getLabel() + "</font>"
				: army.getLabel()) + (group == 0 && hero != null ? " (" + hero.getName() + ")" : ""));
		ViewUtil.setText(view, R.id.level, "Lv:" + army.getRank());
		// A new listener on every bind, so a recycled view opens the army it now shows.
		view.setOnClickListener(new ArmyDetailClickListener(this, army));
		return view;
	}

	public final View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
		return null;
	}

	public final boolean isChildSelectable(int group, int child) {
		return false;
	}
}
