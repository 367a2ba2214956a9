/*
 * Builds the hero skill alert in one of three states. It can offer to learn skillInfo into a slot
 * whose hasSkill is false, offer to upgrade the owned skill to skillInfo, or show an owned skill
 * alone when skillInfo is null. The constructor finds the section views once from content. refresh
 * picks the state, fills the texts, binds button slots 0 to 2 to this package's listeners and then
 * calls super.refresh. The listeners and tasks read hero, heroSkill and skillInfo directly from
 * these package-visible fields, and the tasks write the learned skill back into heroSkill.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroSkillUpgradeRow;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.Skill;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.protocol.ResDataType;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

public final class HeroSkillDialog extends BaseAlertDialog {

	/**
	 * Package-visible so the click listeners and background tasks can read them; SkillForgetTask,
	 * SkillLearnTask and SkillUpgradeTask also change heroSkill.
	 */
	Hero hero;
	SkillEffect heroSkill;
	/**
	 * The skill to learn, or the next level to upgrade to. refresh only allows null when heroSkill
	 * already has a skill, because the learn branch calls skillInfo.getSkillName.
	 */
	Skill skillInfo;
	private ViewGroup beforeLayout;
	private ViewGroup afterLayout;
	private ViewGroup requireLayout;
	private ViewGroup materialLayout;
	private ViewGroup upgradeRateLayout;
	private ViewGroup heroLayout;
	private TextView effectDesc;
	private TextView notice;

	public HeroSkillDialog(Hero hero, SkillEffect heroSkill,
			Skill skillInfo) {
		super(2);
		this.hero = hero;
		this.heroSkill = heroSkill;
		this.skillInfo = skillInfo;
		// These lookups need content to be filled by the time the super constructor returns, since
		// it is read here.
		beforeLayout = (ViewGroup) content.findViewById(R.id.before);
		afterLayout = (ViewGroup) content.findViewById(R.id.after);
		requireLayout = (ViewGroup) content.findViewById(R.id.requireLayout);
		materialLayout = (ViewGroup) content.findViewById(R.id.materialLayout);
		upgradeRateLayout = (ViewGroup) content.findViewById(R.id.upgradeRateLayout);
		heroLayout = (ViewGroup) content.findViewById(R.id.heroLayout);
		effectDesc = (TextView) content.findViewById(R.id.effectDesc);
		notice = (TextView) content.findViewById(R.id.notice);
	}

	/**
	 * Replaces the rows with one per required item, with the owned count in the highlight colour
	 * when it is short. If there are no requirements, the whole material section is hidden instead.
	 */
	private void fillMaterials(ViewGroup materialsPanel) {
		// Cleared first so that repeated refresh calls replace the rows instead of stacking them.
		materialsPanel.removeAllViews();
		List<RequirementItem> items = getMaterials().getItems();
		if (items.isEmpty())
			ViewUtil.hide(materialLayout);
		else {
			View item;
			for (RequirementItem ri : items) {
				item = controller.inflate(R.layout.hero_skill_material_item);
				new ImageLoader(ri.getIcon(), item.findViewById(R.id.icon));
				ViewUtil.setText(item, R.id.name, ri.getName());
				// Example: a row needing 5 of an item the player holds 3 of shows "x5" and then
				// "(3)", with the 3 coloured because it is short.
				ViewUtil.setText(item, R.id.count, "x" + ri.getCount());
				// An owned count that covers the need is plain text. A short one is wrapped in a
				// font tag, so it needs setRichText.
				if (ri.isEnough()) {
					ViewUtil.setText(item, R.id.selfCount, "("
							+ ri.getHave() + ")");
				} else {
					String haveText = ri.getHave() + "";
					String coloredHave = "<font color='"
							+ controller.getColorText(R.color.k7_color8) + "'>" + haveText + "</font>";
					ViewUtil.setRichText(item, R.id.selfCount, "(" + coloredHave
							+ ")");
				}
				materialsPanel.addView(item);
			}
		}
	}

	/**
	 * Builds the rich-text requirement block. An optional star line is followed by the level line.
	 * Example: requireStar 3 gives the star prefix, "#hero_star#" three times and the closing
	 * bracket, then "<br/>", then the level line ending in "Lv" plus requireLevel. With
	 * requireStar 0 only the level line is returned.
	 */
	private String buildRequireText() {
		String require = "";
		int star = skillInfo.getRequireStar();
		if (star > 0) {
			require = "\u5c06\u9886\u661f\u7ea7\u81f3\u5c11\u4e3a\u3010";
			for (int i = 0; i < star; i++) {
				require = require + "#hero_star#";
			}
			require = require + "\u3011";
		}
		// require is never null here. The check only adds the line break when the star part was
		// written, so a star requirement of 0 gives no leading break.
		if (require != null && require.trim().length() != 0) {
			require = require + "<br/>";
		}
		require = require + "\u5c06\u9886\u7b49\u7ea7\u81f3\u5c11\u4e3a\u3010Lv"
				+ skillInfo.getRequireLevel() + "\u3011";
		return require;
	}

	/**
	 * Builds a fresh table on each call, with one item-type entry per upgrade row configured for
	 * skillInfo's skill id. fillMaterials uses it for display and SkillLearnClickListener uses it
	 * for the shortage check, so both see the same rows.
	 */
	final NameTable getMaterials() {
		List<HeroSkillUpgradeRow> materials = GameConfig.heroSkillUpgradeTable
				.getList(skillInfo.getSkillId());
		NameTable table = new NameTable();
		for (HeroSkillUpgradeRow row : materials) {
			table.add(ResDataType.RES_DATA_TYPE_ITEM.getNumber(), row.getItemId(),
					row.getItemCount());
		}
		return table;
	}

	@Override
	public void refresh() {
		// An owned skill goes to the upgrade or max-level view depending on skillInfo. An empty
		// slot goes to the learn view.
		if (heroSkill.hasSkill()) {
			if (skillInfo != null) {
				// Upgrade view: before and after descriptions, requirements, materials and success
				// rate.
				setButton(0, "\u5347\u7ea7\u6280\u80fd",
						new SkillUpgradeClickListener(this));
				ViewUtil.hide(effectDesc);
				ViewUtil.hide(notice);
				ViewUtil.setText(beforeLayout, R.id.title, "\u5347\u7ea7\u524dLv"
						+ heroSkill.getSkill().getSkillLevel() + ":");
				ViewUtil.setRichText(beforeLayout, R.id.desc,
						CsvParser.getSkillDesc(hero,
								heroSkill.getSkill()));
				ViewUtil.setText(afterLayout, R.id.title, "\u5347\u7ea7\u540eLv"
						+ skillInfo.getSkillLevel() + ":");
				ViewUtil.setRichText(afterLayout, R.id.desc,
						CsvParser.getSkillDesc(hero, skillInfo));
				ViewUtil.setText(requireLayout, R.id.title, "\u5347\u7ea7\u6761\u4ef6");
				ViewUtil.setText(materialLayout, R.id.materialTitle,
						"\u5347\u7ea7\u6750\u6599:");
				fillMaterials((ViewGroup) content.findViewById(R.id.material));
				ViewUtil.show(upgradeRateLayout);
				ViewUtil.setText(upgradeRateLayout, R.id.upgradeTitle,
						"\u5347\u7ea7\u6210\u529f\u7387:");
				// The rate is appended with a percent sign, so a rate of 60 shows as "60%".
				ViewUtil.setText(requireLayout, R.id.upgradeRate, skillInfo.getSuccessRate() + "%");
				ViewUtil.show(heroLayout);
				ViewUtil.setRichText(requireLayout, R.id.hero, buildRequireText());
			} else {
				// Max-level view: shows the current description and the notice, and hides the
				// before, after and requirement sections. The material, rate and hero layouts are
				// not touched in this branch.
				ViewUtil.show(effectDesc);
				ViewUtil.setRichText(
						effectDesc,
						CsvParser.getSkillDesc(hero,
								heroSkill.getSkill()));
				ViewUtil.show(notice);
				ViewUtil.setText(notice, "\u5df2\u7ecf\u5230\u8fbe\u6700\u9ad8\u7ea7");
				ViewUtil.hide(beforeLayout);
				ViewUtil.hide(afterLayout);
				ViewUtil.hide(requireLayout);
			}
			// Both owned-skill views take the title from the current skill, not from skillInfo.
			setTitle(heroSkill.getSkill().getSkillName());
			// Slot 1 gets the forget action only for skills that are not fixed.
			if (!heroSkill.isFixed()) {
				setButton(1, "\u9057\u5fd8\u6280\u80fd",
						new SkillForgetClickListener(this));
			}
		} else {
			// Learn view: takes the title, description, materials and requirements from skillInfo.
			setTitle(skillInfo.getSkillName());
			setButton(0, "\u5b66\u4e60\u6280\u80fd",
					new SkillLearnClickListener(this));
			ViewUtil.show(effectDesc);
			ViewUtil.setRichText(effectDesc,
					CsvParser.getSkillDesc(hero, skillInfo));
			ViewUtil.hide(notice);
			ViewUtil.hide(beforeLayout);
			ViewUtil.hide(afterLayout);
			ViewUtil.setText(requireLayout, R.id.title, "\u5b66\u4e60\u6761\u4ef6");
			ViewUtil.setText(materialLayout, R.id.materialTitle,
					"\u5b66\u4e60\u6750\u6599:");
			fillMaterials((ViewGroup) content.findViewById(R.id.material));
			ViewUtil.show(upgradeRateLayout);
			ViewUtil.setText(upgradeRateLayout, R.id.upgradeTitle,
					"\u5b66\u4e60\u6210\u529f\u7387:");
			ViewUtil.setText(requireLayout, R.id.upgradeRate, skillInfo.getSuccessRate() + "%");
			ViewUtil.show(heroLayout);
			ViewUtil.setRichText(requireLayout, R.id.hero, buildRequireText());
		}
		// The close button is bound in every state, and super.refresh runs only after all buttons
		// are set.
		setButton(2, "\u5173\u95ed", new DialogCloseClickListener(this));
		super.refresh();
	}

	@Override
	protected View createView() {
		// Inflates the skill alert layout into the base dialog's container.
		return controller.inflate(R.layout.alert_hero_skill, container);
	}
}
