/*
 * Deployment window for one battle slot. It shows the battle's details, a hero list of boss
 * entries followed by guard heroes, and a troop view for either the slot's copy or a player hero
 * picked through HeroListPage. setData stores battle and slot before open(), and initView,
 * createAdapter and createTroopView all read them. The deploy listener checks troops and hero,
 * then calls confirmCopyCost, which shows a CopyCostDialog or calls startDeploy. startDeploy shows
 * DeployConfirmDialog for special slots and sends a DeployInvoker for all others.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.UiLayoutConstants;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.model.BattleInfo;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.model.HeroEntry;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.protocol.BattleSlot;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.task.DeployInvoker;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.adapter.DeployHeroAdapter;
import com.branelia.kingdoms.ui.guide.StepMgr;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.window.TextButton;
import com.branelia.kingdoms.window.TroopInfoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TroopDeployPage extends BaseWindow implements Callback, Refreshable {
	TroopInfoView troopView;
	/**
	 * The page's own hero holder, created in setData; it is filled from the troop cache, updated
	 * in place by HeroListPage picks, and its id goes into the deploy request.
	 */
	Hero hero;
	/**
	 * Set by createTroopView from the slot; when non-null, the deploy needs no player hero and
	 * refreshData leaves the adapter's hero alone.
	 */
	BattleHero copy;

	private View.OnClickListener confirmListener = new DeployButtonListener(this);
	BattleInfo battle;
	BattleSlot slot;

	/**
	 * Shows the slot maximum and the selected count, making the count red when it is over; for
	 * example, 120 selected against 100 shows 120 in red.
	 */
	private void updateTopDesc(int troopCount) {
		String count = String.valueOf(troopCount);
		int max = battle.getMaxTroop(this.slot.getNumber());
		if (troopCount > max)
			count = "<font color='red'>" + count + "</font>";
		ViewUtil.setText(topView, R.id.topDesc, max + "兵力出征," + "已选择" + count + "");
	}

	void sendDeployRequest(int cost, int maxCostOfCopy) {
		// The request carries the slot number, the holder's hero id and the adapter's selected
		// troops, so hero must be non-null here.
		DeployInvoker attackAction = new DeployInvoker(
				this.battle, this.slot.getNumber(), this.hero.getId(),
				((DeployHeroAdapter) adapter).getSelectedTroops(), cost, maxCostOfCopy);
		attackAction.start();
	}

	// 如果有副本争夺点，则弹出选择，否则进入具体处理
	boolean confirmCopyCost(NameTable war, final int copyCost) {
		// Returns true when it has taken over. Without requirement items, a nonzero copyCost opens
		// a gold-cost dialog and zero returns false so the caller deploys. With items, all enough
		// deploys at once; otherwise a dialog is shown whose fourth argument is true when at least
		// one item cannot be bought.
		ArrayList<RequirementItem> requirements = war.getItems();
		if (!(requirements != null && requirements.size() != 0)) {
			if (!(requirements != null && requirements.size() != 0) && copyCost != 0) {
				String price = copyCost + "";
				String question = copyCost + "元宝开启副本,是否继续?";
				new CopyCostDialog(this, price, question, true, copyCost).show();
				return true;
			}
			return false;
		}

		boolean allEnough = true;
		// Stops at the first item that is short; with item A enough and B short, allEnough is
		// false and the buy check follows.
		for (RequirementItem requirement : requirements) {
			if (requirement.isEnough() == false) {
				allEnough = false;
				break;
			}
		}
		if (allEnough) {
			this.startDeploy(0);
			return true;
		}

		boolean canBuy = true;
		for (RequirementItem requirement : requirements) {
			if (requirement.canBuy() == false) {
				canBuy = false;
				break;
			}
		}
		// The price text lists the items even when the question offers the gold cost instead.
		String price = CsvParser.formatItems(requirements) + "";
		String question = "";
		if (canBuy)
			question = CsvParser.formatItems(requirements) + "可开启副本,是否继续?";
		else
			question = "您的物品不足,可消耗" + copyCost + "元宝开启副本,是否继续?";

		if (canBuy == false)
			new CopyCostDialog(this, price, question, true, copyCost).show();
		else
			new CopyCostDialog(this, price, question, false, copyCost).show();
		return true;
	}

	final void startDeploy(int cost) {

		// Cost 0 gives 1 and any other cost gives 2; special slots pass only the cost to
		// DeployConfirmDialog.
		int maxCostOfCopy = cost == 0 ? 1 : 2;

		if (this.battle.isSpecial(this.slot.key)) {
			new DeployConfirmDialog(this, cost).show();
		} else
			this.sendDeployRequest(cost, maxCostOfCopy);
	}

	private ArrayList buildHeroList() {
		// Boss entries come first, sorted by drop item id and flagged true; the slot's guard
		// heroes follow in their given order, flagged false. Null or empty sources add nothing, so
		// the list can be empty.
		ArrayList heroList = new ArrayList();
		int pos = this.slot.getNumber();
		List<SkillDrop> bossHero = GameState.troopCache.getBossList();
		if (bossHero != null && bossHero.size() != 0) {
			ArrayList<HeroEntry> bossList = new ArrayList<HeroEntry>();
			for (SkillDrop d : bossHero) {
				HeroEntry item = new HeroEntry(d,
						true);
				bossList.add(item);
			}
			Collections.sort(bossList, new HeroEntryComparator(this));
			heroList.addAll(bossList);
		}

		ArrayList<SkillDrop> guardHero = this.battle.getGuardHeroes(pos);
		if (guardHero != null && guardHero.size() != 0) {
			ArrayList<HeroEntry> guardList = new ArrayList<HeroEntry>();
			for (int i = 0; i < guardHero.size(); ++i) {
				HeroEntry item = new HeroEntry(
						(SkillDrop) guardHero.get(i), false);
				guardList.add(item);
			}
			heroList.addAll(guardList);
		}
		return heroList;
	}

	public void setData(BattleInfo battle, BattleSlot slot) {
		this.battle = battle;
		this.slot = slot;
		// Each call replaces any earlier pick with a fresh default hero before opening.
		this.hero = Hero.createDefault();
		this.open();
		if (battle != null && battle.getProp() != null)
			StepMgr.triggerByEvent(battle.getProp().getId());
	}

	@Override
	protected View createHeaderView() {
		return new TextButton("敌情", new DeployClickListener(this)).getView();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		if (this.troopView != null)
			this.troopView.refresh();

		if (adapter != null && this.copy == null) {
			// Without a copy, the adapter gets the holder only when its id is positive; an id of 0
			// or less clears the adapter's hero.
			if (hero.getId() > 0L)
				((DeployHeroAdapter) adapter).setHero(this.hero);
			else
				((DeployHeroAdapter) adapter).setHero(null);
		}
		// The list is cleared and rebuilt on every refresh, so boss and guard entries follow the
		// current caches.
		if (adapter != null) {
			DeployHeroAdapter deployAdapter = (DeployHeroAdapter) adapter;
			deployAdapter.clear();
			deployAdapter.addAll(buildHeroList());
			deployAdapter.setSpecial(battle.isSpecial(slot.key));
			deployAdapter.setEquipments(GameState.equipments);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCallback() {
		updateTopDesc(((DeployHeroAdapter) adapter).getTotalTroop());
	}

	@Override
	protected void initView() {
		super.setTitle("出征");
		this.setTopLayout(R.layout.common_top_info);
		// slotId keys the troop count, hero limit and war info lookups, while slot.key keys the
		// boss level.
		int slotId = this.slot.getNumber();
		new ImageLoader(battle.getIcon(), content
				.findViewById(R.id.icon), UiLayoutConstants.BUTTON_WIDTH, UiLayoutConstants.BUTTON_HEIGHT);
		ViewUtil.setText(content, R.id.name, battle.getProp().getName());
		ViewUtil.setRichText(content, R.id.difficulty, Integer.valueOf(BattleInfo.getDifficulty(this.slot)));
		ViewUtil.setRichText(content, R.id.troopCnt, battle.getTroopCount(slotId) + "");
		// 主将武将数限制
		String heroLimit = (battle.getHeroLimit(slotId) == null) ? "#hero_limit#" + ""
				: "#hero_limit#" + battle.getHeroLimit(slotId).getHeroProp().getName();
		// Without a hero limit the label carries only the #hero_limit# token; otherwise the
		// limited hero's name follows it.
		ViewUtil.setRichText(content, R.id.hero, heroLimit);
		int bossLevel = battle.getBossLevel(slot.key);
		// The boss row is filled only for a positive boss level.
		if(bossLevel > 0){
			ViewUtil.setRichText(content, R.id.boss, "#boss#" + bossLevel);
		}
		String cost = battle.getWarInfo(slotId).getCostDesc();
		// A null or whitespace-only cost description is shown as empty text.
		if (cost == null || cost.trim().length() == 0)
			cost = "";
		ViewUtil.setText(content, R.id.cost, cost + "");

		setTopExtLayout(R.layout.extent_review_top);

		// Shows the starting count before any change reaches onCallback, which repeats this update
		// from the adapter's total.
		this.updateTopDesc(((DeployHeroAdapter) adapter).getTotalTroop());

		this.setButton("出征", this.confirmListener);
		this.refreshButtons();
	}

	@Override
	protected BaseListAdapter createAdapter() {
		// Same setup as the rebuild in refreshData, done once; the adapter receives this page.
		DeployHeroAdapter deployAdapter = new DeployHeroAdapter(this);
		deployAdapter.addAll(buildHeroList());
		deployAdapter.setSpecial(battle.isSpecial(slot.key));
		deployAdapter.setEquipments(GameState.equipments);
		return deployAdapter;
	}

	@Override
	protected View createTroopView() {
		int slotId = slot.getNumber();
		// A slot with a copy shows the copy and gives it to the adapter; otherwise the view shows
		// the holder with the current army's troops.
		copy = battle.getCopy(slotId);
		if (copy == null) {
			// the cached hero is copied into the page's own holder, which a pick from HeroListPage overwrites
			Hero cached = GameState
					.heroCache.findById(GameState.troopCache.getCurrentId());
			// When the cache has no hero for the current troop id, the holder keeps its default
			// values.
			if (cached != null)
				hero.update(cached);
			troopView = new TroopInfoView(hero, GameState.armyCache.get(
					GameState.troopCache.getCurrentId()).getTroops());
			troopView
					.setTitle("点击选将");
			troopView.getView().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The holder itself is passed, so a pick changes this page's hero directly.
					new HeroListPage().setData(GameState.armyCache.get(GameState.troopCache.getCurrentId()), hero);
				}
			});
		} else {
			// The adapter must already exist here, since it is cast and given the copy.
			troopView = new TroopInfoView(copy);
			((DeployHeroAdapter) adapter).setCopy(copy);
		}

		return troopView.getView();
	}
}
