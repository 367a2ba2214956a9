/*
 * Dialog that previews evolving one hero to the next star and starts HeroEvolveTask. refresh
 * rebuilds three areas from config tables. The first holds the requirement rows, which also set
 * allMet and enable or disable the evolve button. The second holds the effect rows, and the third
 * shows each armprop's value and cap before and after. findView fills the view fields that refresh
 * reads, and show calls refresh before each display.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.HeroEvolveCostRow;
import com.branelia.kingdoms.cache2.HeroTypeRow;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.util.ViewHelper;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.listpage.HeroIconBinder;

import java.util.List;

public final class HeroEvolveWindow extends BaseDialog implements View.OnClickListener {
	Hero hero;

	private ViewGroup iconLayout;

	private ViewGroup requireLayout;

	private TextView evolveBtn;

	private ViewGroup effectLayout;

	private ViewGroup armpropLayout;

	private TextView effectTitle;

	/**
	 * Reset to true at the start of each refreshRequires run and cleared by any unmet requirement;
	 * it decides whether the evolve button is live.
	 */
	private boolean allMet = true;

	private Button soulBtn;

	public HeroEvolveWindow(Hero hero) {
		this.hero = hero;
	}

	public final void refresh() {
		HeroIconBinder.bind(iconLayout, hero);
		iconLayout.setOnClickListener(new HeroDetailTipClickListener(this));
		ViewUtil.setRichText(content, R.id.typeName, hero.getTypeName());
		ViewUtil.setRichText(content, R.id.name, hero.getName());
		ViewUtil.setText(content, R.id.level, "Lv" + hero.getLevel());
		// Shows the current star count followed by one more, for example three markers and then
		// four.
		ViewUtil.setRichText(content, R.id.starName, starString(hero.getStar()) + "进化"
				+ starString(hero.getStar() + 1));
		refreshRequires();
		effectLayout.removeAllViews();
		ViewUtil.setRichText(effectTitle, "进化至" + starString(hero.getStar() + 1)
				+ "的效果");

		View profRow = controller.inflate(R.layout.common_item);
		// profRate is read as a percentage, so the shown bonus is the part above 100; a rate of
		// 120 shows 20%.
		String value = (hero.getHeroProp().getProfRate() - 100) + "%";
		value = "<font color='" + controller.getColorText(R.color.k7_color12) + "'>"
				+ value + "</font>";
		ViewUtil.setRichText(profRow, R.id.name, "将领所有当前熟练度额外提升【" + value + "】");
		View profLimitRow = controller.inflate(R.layout.common_item);
		value = (hero.getHeroProp().getProfLimitRate() - 100) + "%";
		value = "<font color='" + controller.getColorText(R.color.k7_color12) + "'>"
				+ value + "</font>";
		ViewUtil.setRichText(profLimitRow, R.id.name, "将领所有熟练度上限额外提升【" + value + "】");
		View levelRow = controller.inflate(R.layout.common_item);
		value = "1";
		value = "<font color='" + controller.getColorText(R.color.k7_color8) + "'>"
				+ value + "</font>";
		ViewUtil.setRichText(levelRow, R.id.name, "将领等级变为" + value + "级");

		View skillCapRow = controller.inflate(R.layout.common_item);
		// The skill cap comes from the type row for the next star; when no such row exists, the
		// row is still added but left blank.
		HeroTypeRow row = GameConfig.heroTypeTable.findByGroupAndIndex(hero.getHeroProp()
				.getId(), hero.getStar() + 1);
		if (row != null) {
			value = "" + row.getSkillMaxLevel();
			value = "<font color='" + controller.getColorText(R.color.k7_color12)
					+ "'>" + value + "</font>";
			ViewUtil.setRichText(skillCapRow, R.id.name, "将领所有技能的升级上限提升为" + value + "级");
		} else {
			ViewUtil.setText(skillCapRow, R.id.name, "");
		}

		View enhancePriceRow = controller.inflate(R.layout.common_item);
		// The price note appears only below star 6, the same limit canEvolve uses.
		if (hero.getStar() < 6) {
			ViewUtil.setRichText(enhancePriceRow, R.id.name, "进化后将领强化属性的单价略微增加");
		} else {
			ViewUtil.setText(enhancePriceRow, R.id.name, "");
		}
		effectLayout.addView(profRow);
		effectLayout.addView(profLimitRow);
		effectLayout.addView(levelRow);
		effectLayout.addView(skillCapRow);
		effectLayout.addView(enhancePriceRow);
		refreshArmprops();
	}

	private void refreshArmprops() {
		armpropLayout.removeAllViews();
		if (hero.getArmprops() != null) {
			// Each armprop shows value/max now and after evolving. The value is scaled by profRate
			// and the max by profLimitRate, each truncated by the int cast: value 50 at rate 120
			// becomes 60, and max 200 at rate 110 becomes 220.
			for (HeroArmprop armprop : (List<HeroArmprop>) hero.getArmprops()) {
				View v = controller.inflate(R.layout.common_item);
				ViewUtil.setText(v, R.id.name, armprop.getProp().getName() + ":");
				ViewUtil.setText(v, R.id.value, armprop.getValue() + "/"
						+ armprop.getMaxValue() + " → "
						+ (int) (armprop.getValue() * (hero.getHeroProp().getProfRate() / 100f))
						+ "/"
						+ (int) (armprop.getMaxValue() * (hero.getHeroProp().getProfLimitRate() / 100f)));
				armpropLayout.addView(v);
			}
		}
	}

	/**
	 * Repeats the #hero_star# marker star times; zero or a negative star gives an empty string.
	 */
	private static String starString(int star) {
		String result = "";
		for (int i = 0; i < star; i++) {
			result += "#hero_star#";
		}
		return result;
	}

	private void refreshRequires() {
		// Cost rows for the hero's id and current star are collected into a NameTable, whose items
		// carry the held and required counts compared below.
		List<HeroEvolveCostRow> rowList = GameConfig.heroEvolveCostTable
				.listCosts(hero.getHeroId(), hero.getStar());
		NameTable costTable = new NameTable();
		for (HeroEvolveCostRow row : rowList) {
			costTable.add(row.getType(), row.getValue(), row.getAmount());
		}
		List<RequirementItem> list = costTable.getItems();

		requireLayout.removeAllViews();
		allMet = true;
		View levelRow = controller.inflate(R.layout.common_item);
		ViewUtil.setText(levelRow, R.id.name, "需要将领等级:");
		// The level row comes first and counts as a requirement; below the evolve level its
		// current value is coloured and allMet becomes false.
		if (hero.getLevel() >= hero.getHeroProp().getEvolveLevel()) {
			ViewUtil.setText(levelRow, R.id.value, hero.getLevel() + "/"
					+ hero.getHeroProp().getEvolveLevel());
		} else {
			allMet = false;
			String value = "" + hero.getLevel();
			value = "<font color='" + controller.getColorText(R.color.k7_color8)
					+ "'>" + value + "</font>";
			ViewUtil.setRichText(levelRow, R.id.value,
					value + "/" + hero.getHeroProp().getEvolveLevel());
		}
		requireLayout.addView(levelRow);
		for (RequirementItem item : list) {
			View itemRow = controller.inflate(R.layout.common_item);
			ViewUtil.setText(itemRow, R.id.name, "需要" + item.getName() + ":");
			// Each item with fewer held than needed is shown in red and blocks evolving.
			if (item.getHave() >= item.getCount()) {
				ViewUtil.setText(itemRow, R.id.value, item.getHave() + "/"
						+ item.getCount());
			} else {
				allMet = false;
				String value = "" + item.getHave();
				value = "<font color='red'>" + value + "</font>";
				ViewUtil.setRichText(itemRow, R.id.value,
						value + "/" + item.getCount());
			}
			requireLayout.addView(itemRow);
		}
		evolveBtn.setText("进  化");
		// setOnClickListener replaces the view's listener, so while any requirement is unmet,
		// clicks on the button never reach onClick.
		if (allMet) {
			ViewHelper.enable(evolveBtn);
			evolveBtn.setOnClickListener(this);
		} else {
			ViewHelper.disable(evolveBtn);
			evolveBtn.setOnClickListener(null);
		}
	}

	@Override
	public final void show() {
		refresh();
		super.show();
	}

	@Override
	protected final void findView() {
		super.setTitle("将领进化");
		setContentLayout(R.layout.hero_evolve_window);
		setButton("进化", this);
		iconLayout = (ViewGroup) content.findViewById(R.id.iconLayout);
		evolveBtn = (TextView) content.findViewById(R.id.belowBtn);
		requireLayout = (ViewGroup) content.findViewById(R.id.evolveRequires);
		effectLayout = (ViewGroup) content.findViewById(R.id.evolveEffects);
		armpropLayout = (ViewGroup) content.findViewById(R.id.evolveArmprops);
		effectTitle = (TextView) content.findViewById(R.id.effectTitle);
		// soulBtn is wired here once; the evolve button's listener is set by refreshRequires
		// instead.
		soulBtn = (Button) content.findViewById(R.id.soulBtn);
		soulBtn.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		if (v == evolveBtn) {
			new HeroEvolveTask(this).start();
		} else if (v == iconLayout) {
			HeroDetailDialog detailDialog = new HeroDetailDialog();
			detailDialog.show(hero, GameState.playerData.toUser());
		} else if (v == soulBtn) {
			// When the soul item for this hero's id is configured, its image, name and source are
			// shown; otherwise an alert reports an unknown source.
			ItemDef soulItem = GameConfig.heroAbandonItemCache.getSoulItem(hero.getHeroId());
			if (soulItem != null) {
				controller.showPrompt("#" + soulItem.getImage() + "#" + soulItem.getName(), "将魂来源:"
						+ soulItem.getSource(), true);
			} else {
				controller.alert("将魂来源:未知");
			}
		}
	}
}
