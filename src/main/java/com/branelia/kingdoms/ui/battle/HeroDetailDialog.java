package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.util.ViewUtil;

/** A hero's details: icon, name and quality, level, exp, stamina, state, owner, proficiencies, skills. */
public final class HeroDetailDialog extends BaseAlertDialog implements Refreshable {
	private LinearLayout rows;
	private Hero hero;
	private Task owner;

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
		View row = com.branelia.kingdoms.settings.GameConfig.getActivityProxy().inflate(R.layout.common_item);
		ViewUtil.setRichText(row, R.id.name, name);
		ViewUtil.setRichText(row, R.id.value, value);
		parent.addView(row);
	}

	public void show(Hero hero, Task owner) {
		this.hero = hero;
		this.owner = owner;
		refresh();
	}

	@Override
	public void refresh() {
		rows.removeAllViews();
		View head = controller.inflate(R.layout.troop_info_view);
		HeroIconBinder.bind(head.findViewById(R.id.iconLayout), hero);
		ViewUtil.setRichText(head, R.id.title, hero.getTypeName());
		ViewUtil.setRichText(head, R.id.name, hero.getName());
		ViewUtil.setRichText(head, R.id.troops, hero.getQualityName());
		rows.addView(head);
		addRow(rows, "等级", "Lv" + hero.getLevel());
		addRow(rows, "经验", hero.getLevelProp() == null ? "" + hero.getExp() : hero.getExp() + "/" + hero.getLevelProp().getExp());
		addRow(rows, "体力", hero.getStamina() + "/" + hero.getMaxStamina());
		addRow(rows, "状态", hero.getStateDesc());
		if (owner != null)
			addRow(rows, "主公", owner.getLabel());
		if (hero.getArmprops() != null)
			for (Object o : hero.getArmprops()) {
				HeroArmprop p = (HeroArmprop) o;
				addRow(rows, p.getProp().getName(), (int) p.getValue() + "/" + (int) p.getMaxValue());
			}
		if (hero.getSkillEffects() != null)
			for (Object o : hero.getSkillEffects()) {
				SkillEffect s = (SkillEffect) o;
				if (s.hasSkill() && s.getSkill() != null)
					addRow(rows, "技能", s.getSkill().getName());
			}
		setButton(2, "关闭", closeListener);
		super.refresh();
	}
}
