/*
 * Window listing the player's heroes through a HeroListAdapter, with a footer bar made in
 * getFooter. show reloads the rows through HeroUpgradeWindow.showHeroes, passing the count label
 * so it is filled too. Because only getFooter creates countLabel, show depends on the footer
 * existing. onClick tells the buttons apart by comparing the clicked view with the saved upgrade
 * and evolve views.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.widget.LinearLayout;

import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.listpage.WoodButton;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.HeroListAdapter;
import com.branelia.kingdoms.window.TextButton;

/**
 * The player's heroes (the menu bar's 武将): a row opens the hero's detail; the footer opens the
 * upgrade and evolve pickers and the troop enhance list.
 */
public final class HeroListWindow extends BaseWindow implements Refreshable, View.OnClickListener {
	private WoodButton countLabel;
	/**
	 * Kept only so onClick can identify them; the troop enhance button is not kept and falls to
	 * the else branch.
	 */
	private View upgradeBtn, evolveBtn;

	@Override
	protected BaseListAdapter createAdapter() {
		return new HeroListAdapter();
	}

	@Override
	protected void initView() {
		setTitle("武将");
	}

	@Override
	protected View getFooter() {
		LinearLayout bar = new LinearLayout(controller.getContext());
		// Starts empty; its text is written when show passes it to showHeroes.
		countLabel = new WoodButton("");
		bar.addView(countLabel.getContainer());
		bar.addView(upgradeBtn = new TextButton("将领升级", this).getView());
		bar.addView(evolveBtn = new TextButton("将领进化", this).getView());
		bar.addView(new TextButton("部队强化", this).getView());
		return bar;
	}

	/** Re-reads the heroes on every show, so heroes gained or lost meanwhile appear. */
	@Override
	public void show() {
		super.show();
		HeroUpgradeWindow.showHeroes(adapter, countLabel);
	}

	public void onClick(View v) {
		// Any view other than the two saved buttons, which here is the troop enhance button, opens
		// the enhance list through refresh rather than open.
		if (v == upgradeBtn)
			new HeroUpgradeWindow().open();
		else if (v == evolveBtn)
			new HeroEvolveSelectWindow().open();
		else
			new TroopEnhanceWindow().refresh();
	}
}
