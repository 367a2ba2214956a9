/*
 * List page for choosing which heroes the target hero will devour. The caller's heroes list holds
 * the current selection and is shared with the adapter, which calls refreshCost through
 * DevourRefreshCallback. A copy taken at construction lets onBack restore that list as it was.
 * getServerData lists every unlocked hero other than the target, sorted, as a single page, and the
 * header shows the summed devour experience and gold cost of the selection.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.ui.adapter.HeroDevourAdapter;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.utils.HeroScoreUtil;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.window.BaseListPage;
import com.branelia.kingdoms.window.TitleLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HeroDevourChoosePage extends BaseListPage {
    private Hero hero;
    /**
     * A shared, mutable selection: the adapter gets this same list, and onBack rewrites it in
     * place.
     */
    List heroes;
    /**
     * A snapshot of the selection at construction, used only to undo changes on back.
     */
    List originalHeroes;
    private View costView;

	public HeroDevourChoosePage(Hero hero, List heroes) {
		this.hero = hero;
		this.heroes = heroes;
		originalHeroes = new ArrayList();
		originalHeroes.addAll(heroes);
	}

	@Override
	protected void findView() {
		adapter = new HeroDevourAdapter(hero, heroes, new DevourRefreshCallback(this));
		super.setTitle("选择吞噬将领");
		setTitleButton("确定", new ConfirmChoiceClickListener(this));
		addUpContent(R.layout.hero_devour_choose_upcontent);
		costView = content.findViewById(R.id.costAndGainLayout);
		initLayout();
	}

	@Override
	protected void destroy() {
	    controller.hideKeyboard(content);
		super.destroy();
	}

	final void refreshCost() {
		// costView is null until findView has run, so earlier calls change nothing.
		if (costView != null) {
			ViewUtil.setText(costView, R.id.gainExp,
					("可获得经验:" + totalExp()));
			// Gold cost is the target's level times the train cost times the number selected; for
			// example, level 10 with a train cost of 50 and 3 heroes gives 1500.
			ViewUtil.setText(
					costView,
					R.id.cost,
					("需消耗金币:" + hero.getLevel()
							* GameConfig.heroCommonConfigCache.getTrainCost() * heroes.size()));
		}
	}

	@Override
	public boolean onBack() {
		// Back restores the selection in place, so the caller's list sees the undo as well.
		heroes.clear();
		heroes.addAll(originalHeroes);
		return super.onBack();
	}

	@Override
	protected BaseListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void handleItem(Object param) {
	}

	@Override
	protected View getLeftView() {
		// Shows the hero count minus one against the player's maximum hero count.
		TitleLabel btn = new TitleLabel("将领:" + (GameState.heroCache.getItems().size() - 1)
				+ "/" + GameState.playerData.getMaxHeroCount());
		return btn.getView();
	}

	/**
	 * Opens the page and loads its only page of candidates.
	 */
	public void refresh() {
		doOpen();
		firstPage();
	}

	@Override
	public void getServerData(PageData data) {
		// Candidates leave out locked heroes and the target hero. The rest are sorted by
		// HeroDevourExpComparator and returned as one page.
		List<Hero> all = GameState.heroCache.getItems();
		List<Hero> candidates = new ArrayList<Hero>();
		Hero current;
		for (Iterator iterator = all.iterator(); iterator.hasNext();) {
			current = (Hero) iterator.next();
			if (current.isLocked()
					|| current.getId() == hero.getId()) {
				continue;
			}
			candidates.add(current);
		}

		Collections.sort(candidates, new HeroDevourExpComparator(this));

		data.setResult(candidates);
		// The total equals the result size, so every candidate arrives in one page.
		data.setTotal(candidates.size());
	}

	/**
	 * Sums getDevourExp over the chosen heroes; the result is 0 when none are chosen.
	 */
	private int totalExp() {
		int exp = 0;
		Hero current;
		// The loop's update clause adds each hero's devour exp after the body has fetched that
		// hero.
		for (Iterator iterator = heroes.iterator(); iterator.hasNext(); exp += HeroScoreUtil
				.getDevourExp(current)) {
			current = (Hero) iterator.next();
		}

		return exp;
	}

	@Override
	public void setViewInfo() {
		// Costs are recomputed on every view update as well as on the adapter's callbacks.
		refreshCost();
		super.setViewInfo();
	}

}
