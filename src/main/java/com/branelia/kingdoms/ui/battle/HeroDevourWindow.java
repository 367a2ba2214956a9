/*
 * Dialog for feeding up to nine selected heroes into one hero. refresh recomputes the preview from
 * devourList: projected level, progress bar, gained and remaining exp, and gold cost. It then
 * redraws the nine slots. Tapping a slot opens HeroDevourChoosePage with the same devourList. The
 * devour button starts HeroDevourTask, which reads and clears that list, updates the hero and
 * calls refresh again. refresh reads view fields that findView fills, so findView must have run
 * first.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroLevelExp;
import com.branelia.kingdoms.ui.ProgressBar;
import com.branelia.kingdoms.utils.HeroScoreUtil;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.listpage.HeroIconBinder;

import java.util.ArrayList;
import java.util.List;

public final class HeroDevourWindow extends BaseDialog implements View.OnClickListener, Refreshable {
	/**
	 * Selected heroes, shared by reference with HeroDevourChoosePage and HeroDevourTask. Its order
	 * decides which slot shows which hero, and refreshSlots treats a null entry as an empty slot.
	 */
	List<Hero> devourList = new ArrayList<Hero>(9);

	/**
	 * One ViewGroup per slot, added in order from devouredHeroView0 to devouredHeroView8 by
	 * findView. Its size, not devourList's, decides how many slots refreshSlots draws.
	 */
	private List<ViewGroup> devourViews = new ArrayList<ViewGroup>(9);
	Hero hero;

	private ViewGroup iconLayout;

	private TextView devourBtn;

	public HeroDevourWindow(Hero hero) {
		this.hero = hero;
	}

	public final void refresh() {
		HeroIconBinder.bind(iconLayout, hero);
		ViewUtil.setRichText(content, R.id.typeName, hero.getTypeName());
		ViewUtil.setRichText(content, R.id.name, hero.getName());
		int newLevel = calcNewLevel();
		// The arrow part is added only when the selection lifts the level: Lv5 with no gain stays
		// plain, but Lv5 rising to Lv7 shows Lv5 → Lv7 in the highlight colour.
		ViewUtil.setRichText(content, R.id.level, "Lv" + hero.getLevel()
				+ (hero.getLevel() == newLevel ? "" : "<font color='"
						+ controller.getColorText(R.color.k7_color4) + "'>"
						+ " → Lv" + newLevel + "</font>"));
		HeroLevelExp exp = GameConfig.heroLevelupExpTable.findExp(hero.getHeroProp()
				.getId(), hero.getStar(), hero.getLevel());
		ProgressBar pb = (ProgressBar) content.findViewById(R.id.progressBar);
		// Passes the current exp, the current level row's exp as the bar's full mark, and the
		// current exp plus the selection's total as the projected fill.
		pb.set(hero.getExp(), exp.getExp(), hero.getExp() + totalExp(),
				R.drawable.progress_yellow_long);
		ViewUtil.setText(content, R.id.progressDesc, hero.getExp() + "/" + exp.getExp());
		int needExp = calcNeedExp();
		int devourExp = totalExp();
		// Remaining exp is clamped at zero, so selecting more exp than needed shows 0 rather than
		// a negative number.
		ViewUtil.setRichText(
				content,
				R.id.gainExp,
				"本次可获经验:"
						+ devourExp
						+ "("
						+ "<font color='"
						+ com.branelia.kingdoms.settings.GameConfig.getActivityProxy().getColorText(
								R.color.k7_color7) + "'>"
						+ "还需:"
						+ (needExp - devourExp < 0 ? 0 : (needExp - devourExp))
						+ "</font>" + ")");
		// Gold cost is hero level times the configured train cost times the number of selected
		// heroes; level 10, cost 5 and 3 heroes give 150.
		ViewUtil.setText(content, R.id.costMoney, "需消耗金币:"
				+ hero.getLevel() * GameConfig.heroCommonConfigCache.getTrainCost()
				* devourList.size());
		ViewUtil.setText(content, R.id.needExp, "满60级需经验:" + needExp);
		refreshSlots();
	}

	private int totalExp() {
		int devourExp = 0;
		for (Hero h : devourList) {
			devourExp += HeroScoreUtil.getDevourExp(h);
		}
		return devourExp;
	}

	// level the hero reaches once the selected heroes are devoured
	private int calcNewLevel() {
		int level = hero.getLevel();
		int incLevel = 0;
		if (!devourList.isEmpty()) {
			int total = totalExp();
			int sumExp = 0;
			List<HeroLevelExp> list = GameConfig.heroLevelupExpTable.listByKey(hero
					.getHeroProp().getId(), hero.getStar());
			// Walks the rows in the order listByKey returns them, summing each row's exp from the
			// current level on; for the current level it adds only the unfilled remainder. A level
			// is gained while the running sum stays at or below the total, and the last row never
			// adds one. Example: level 3 with 40 exp, rows 3→100 and 4→150, total 200. Row 3 gives
			// a sum of 60, so one level is gained; row 4 gives 210 > 200, so the loop stops and
			// the result is level 4.
			for (int i = 0; i < list.size(); i++) {
				HeroLevelExp exp = list.get(i);
				if (exp.getLevel() >= hero.getLevel()) {
					if (exp.getLevel() == hero.getLevel()) {
						sumExp += exp.getExp() - hero.getExp();
					} else {
						sumExp += exp.getExp();
					}
					if (sumExp > total || i >= list.size() - 1) {
						break;
					}
					incLevel++;
				}
			}
		}
		return level + incLevel;
	}

	private void refreshSlots() {
		for (int i = 0; i < devourViews.size(); i++) {
			// Slots past the end of devourList, and slots holding null, show the add marker;
			// filled slots hide it and bind the hero's icon instead.
			if (i < devourList.size()) {
				ViewGroup vg = devourViews.get(i);
				Hero h = devourList.get(i);
				if (h != null) {
					ViewUtil.hide(vg, R.id.add);
					ViewUtil.show(vg, R.id.iconLayout);
					HeroIconBinder.bind(vg.findViewById(R.id.iconLayout),
							h);
				} else {
					ViewUtil.show(vg, R.id.add);
					ViewUtil.hide(vg, R.id.iconLayout);
				}
			} else {
				ViewGroup vg = devourViews.get(i);
				ViewUtil.show(vg, R.id.add);
				ViewUtil.hide(vg, R.id.iconLayout);
			}
		}
	}

	/**
	 * Sums exp over every row at or above the current level. For the current level it uses only
	 * the unfilled remainder, never below zero, so the result is the exp still needed to reach the
	 * table's last level.
	 */
	private int calcNeedExp() {
		int needExp = 0;
		List<HeroLevelExp> list = GameConfig.heroLevelupExpTable.listByKey(hero
				.getHeroProp().getId(), hero.getStar());
		for (HeroLevelExp exp : list) {
			if (exp.getLevel() == hero.getLevel()) {
				int rest = exp.getExp() - hero.getExp();
				needExp += rest < 0 ? 0 : rest;
			} else if (exp.getLevel() > hero.getLevel()) {
				needExp += exp.getExp();
			}
		}
		return needExp;
	}

	@Override
	public final void show() {
		// refresh runs before the base show, so the dialog is populated before it appears.
		refresh();
		super.show();
	}

	@Override
	protected final void findView() {
		super.setTitle("将领升级");
		// The layout is set before the lookups below, all of which search content.
		setContentLayout(R.layout.hero_devour_window);
		setButton("吞噬将领", this);
		devourBtn = (TextView) content.findViewById(R.id.belowBtn);
		iconLayout = (ViewGroup) content.findViewById(R.id.iconLayout);
		iconLayout.setOnClickListener(this);

		ViewGroup vg = (ViewGroup) content.findViewById(R.id.devouredHeroView0);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView1);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView2);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView3);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView4);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView5);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView6);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView7);
		devourViews.add(vg);
		vg.setOnClickListener(this);
		vg = (ViewGroup) content.findViewById(R.id.devouredHeroView8);
		devourViews.add(vg);
		vg.setOnClickListener(this);
	}

	@Override
	protected final void destroy() {
		// Drops the slot references before the base teardown; refresh and refreshSlots must not
		// run afterwards, since they read devourViews.
		devourViews.clear();
		devourViews = null;
		super.destroy();
	}

	@Override
	public final void onClick(View v) {
		if (v == devourBtn) {
			// An empty selection gets an alert instead of a server request.
			if (devourList.size() > 0) {
				new HeroDevourTask(this).start();
			} else {
				controller.alert("请选择吞噬的将领");
			}
		} else if (v == iconLayout) {
			HeroDetailDialog detailDialog = new HeroDetailDialog();
			detailDialog.show(hero, GameState.playerData.toUser());
		} else {
			HeroDevourChoosePage choosePage = new HeroDevourChoosePage(hero,
					devourList);
			choosePage.refresh();
		}
	}

}
