/*
 * Builds a hero's detail rows inside a scrolling vertical layout. show stores the hero and owner,
 * registers the dialog with the host and calls refresh, which clears and rebuilds every row. Only
 * for the player's own hero does refresh add skill-row clicks, the strengthen rows and the
 * break-up button. onClose unregisters the window and refreshes the host panel. openSkill scans
 * skillConfig to decide what the skill dialog offers for a slot, and knows checks the hero's slots
 * by skill name.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.cache2.Skill;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BreakGeneralInvoker;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.ui.alert.HeroSkillDialog;
import com.branelia.kingdoms.ui.list.StrengthenAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.Arrays;

/**
 * A hero's details: icon, name and quality, level, exp, stamina, state, owner, proficiencies, skills.
 * For the player's own hero a skill row opens its skill dialog, the strengthen options of the
 * hero's star follow, and the hero can be broken up. While it shows it is the host's top window.
 */
public final class HeroDetailDialog extends BaseAlertDialog implements Refreshable {
	private LinearLayout rows;
	private Hero hero;
	private User owner;

	public HeroDetailDialog() {
		super("将领详情", 1, true);
	}

	@Override
	protected View createView() {
		ScrollView scroll = new ScrollView(controller.getContext());
		rows = new LinearLayout(controller.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(rows);
		return scroll;
	}

	/** A name/value line (common_item) added to parent. */
	static void addRow(ViewGroup parent, String name, Object value) {
		// The row is inflated through the activity proxy, so this static helper needs no dialog
		// instance.
		View row = com.branelia.kingdoms.settings.GameConfig.getActivityProxy().inflate(R.layout.common_item);
		ViewUtil.setRichText(row, R.id.name, name);
		ViewUtil.setRichText(row, R.id.value, value);
		parent.addView(row);
	}

	public void show(Hero hero, User owner) {
		this.hero = hero;
		this.owner = owner;
		// The dialog is registered before the first refresh, and onClose's removeWindow undoes
		// this registration.
		controller.addWindow(this, dialog);
		refresh();
	}

	@Override
	public void onClose() {
		controller.removeWindow(this);
		controller.refreshPanel();
	}

	@Override
	public void refresh() {
		// "Own" means the cache holds this exact object for the id, so a copy with the same id, or
		// another player's hero, counts as not own.
		final boolean own = GameState.heroCache.findById(hero.getId()) == hero;
		// All rows are removed first, so refresh can run again without duplicating rows.
		rows.removeAllViews();
		View head = controller.inflate(R.layout.troop_info_view);
		HeroIconBinder.bind(head.findViewById(R.id.iconLayout), hero);
		ViewUtil.setRichText(head, R.id.title, hero.getQualityName());
		ViewUtil.setRichText(head, R.id.name, hero.getName());
		ViewUtil.setRichText(head, R.id.troops, "擅长兵种:" + hero.getSpecialtyDesc());
		rows.addView(head);
		addRow(rows, "等级", "Lv" + hero.getLevel());
		// Without a level prop only the raw exp is shown; otherwise exp and the level's exp are
		// shown as a pair, such as 120/300.
		addRow(rows, "经验", hero.getLevelProp() == null ? "" + hero.getExp() : hero.getExp() + "/" + hero.getLevelProp().getExp());
		addRow(rows, "体力", hero.getStamina() + "/" + hero.getMaxStamina());
		addRow(rows, "状态", hero.getStateDesc());
		if (owner != null)
			addRow(rows, "主公", owner.getLabel());
		if (hero.getArmprops() != null)
			for (Object o : hero.getArmprops()) {
				HeroArmprop p = (HeroArmprop) o;
				// Values are cut to int for display, so 12.7 of 20.0 shows as 12/20.
				addRow(rows, p.getProp().getName(), (int) p.getValue() + "/" + (int) p.getMaxValue());
			}
		if (hero.getSkillEffects() != null)
			for (Object o : hero.getSkillEffects()) {
				final SkillEffect s = (SkillEffect) o;
				Skill t = s.getSkill();
				addRow(rows, "技能" + s.getSlotId(), t == null ? "未学习" : t.getSkillName() + " Lv" + t.getSkillLevel());
				// The row addRow just appended is the last child, so the listener is attached to
				// this skill's row.
				if (own)
					rows.getChildAt(rows.getChildCount() - 1).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							openSkill(s);
						}
					});
			}
		if (own) {
			StrengthenAdapter strengthen = new StrengthenAdapter(hero);
			strengthen.addAll(GameConfig.heroEnhancePriceCache.getList(hero.getStar()));
			// Each strengthen option is inflated through the adapter's getView and added as a
			// plain row, so all of them sit inside the scroll view.
			for (int i = 0; i < strengthen.getCount(); i++)
				rows.addView(strengthen.getView(i, null, rows));
		}
		// For a hero that is not the player's own, the first button gets null text and a null
		// listener.
		setButton(0, own ? "分解" : null, own ? new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog closes before the break-up invoker starts.
				dismiss();
				new BreakGeneralInvoker(hero).start();
			}
		} : null);
		setButton(2, "关闭", closeListener);
		// super.refresh runs last, after all rows and buttons are in place.
		super.refresh();
	}

	/**
	 * The skill dialog of a slot: a learnt skill with its next level (none at the top level), an
	 * empty slot with the first skill of level 1 that the hero has not learnt.
	 */
	private void openSkill(SkillEffect slot) {
		Skill current = slot.getSkill(), next = null;
		Object[] keys = GameConfig.skillConfig.keys();
		// Keys are sorted and scanned from the last one down, so when several skills match, the
		// one with the smallest key is assigned last and wins; with matches at keys 3 and 7, next
		// ends as the skill at key 3.
		Arrays.sort(keys);
		try {
			for (int i = keys.length - 1; i >= 0; i--) {
				Skill t = (Skill) GameConfig.skillConfig.get(keys[i]);
				// With a learnt skill, the match is the same name at the next level, so Lv2 looks
				// for Lv3. With an empty slot, the match is any level-1 skill whose name none of
				// the hero's slots holds.
				if (current != null ? t.getSkillName().equals(current.getSkillName())
						&& t.getSkillLevel() == current.getSkillLevel() + 1 : t.getSkillLevel() == 1 && !knows(t))
					next = t;
			}
		} catch (GameException e) {
		}
		// Only an empty slot with nothing left to learn gets the alert; a learnt skill always
		// opens the dialog, with next possibly null.
		if (current == null && next == null)
			controller.alert("没有可学习的技能");
		else
			new HeroSkillDialog(hero, slot, next).refresh();
	}

	private boolean knows(Skill skill) {
		// Only names are compared, so any level of the same skill counts as known.
		for (Object o : hero.getSkillEffects()) {
			Skill t = ((SkillEffect) o).getSkill();
			if (t != null && t.getSkillName().equals(skill.getSkillName()))
				return true;
		}
		return false;
	}
}
