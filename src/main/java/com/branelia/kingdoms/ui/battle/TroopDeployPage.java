package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.UiLayoutConstants;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.model.BattleInfo;
import com.branelia.kingdoms.cache2.Fief;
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
	Hero hero;
	Fief copy;

	private View.OnClickListener confirmListener = new DeployButtonListener(this);
	BattleInfo battle;
	BattleSlot slot;

	private void updateTopDesc(int troopCount) {
		String count = String.valueOf(troopCount);
		int max = battle.getMaxTroop(this.slot.getNumber());
		if (troopCount > max)
			count = "<font color='red'>" + count + "</font>";
		ViewUtil.setText(topView, R.id.topDesc, max + "兵力出征," + "已选择" + count + "");
	}

	void sendDeployRequest(int cost, int maxCostOfCopy) {
		DeployInvoker attackAction = new DeployInvoker(
				this.battle, this.slot.getNumber(), this.hero.getId(),
				((DeployHeroAdapter) adapter).getSelectedTroops(), cost, maxCostOfCopy);
		attackAction.start();
	}

	// 如果有副本争夺点，则弹出选择，否则进入具体处理
	boolean confirmCopyCost(NameTable war, final int copyCost) {
		ArrayList<RequirementItem> reItemList = war.getItems();
		if (!(reItemList != null && reItemList.size() != 0)) {
			if (!(reItemList != null && reItemList.size() != 0) && copyCost != 0) {
				String msg1 = copyCost + "";
				String msg2 = copyCost + "元宝开启副本,是否继续?";
				new CopyCostDialog(this, msg1, msg2, true, copyCost).show();
				return true;
			}
			return false;
		}

		boolean isSatisfy = true;
		for (RequirementItem po : reItemList) {
			if (po.isEnough() == false) {
				isSatisfy = false;
				break;
			}
		}
		if (isSatisfy) {
			this.startDeploy(0);
			return true;
		}

		boolean canBuy = true;
		for (RequirementItem po : reItemList) {
			if (po.canBuy() == false) {
				canBuy = false;
				break;
			}
		}
		String msg1 = CsvParser.formatItems(reItemList) + "";
		String msg2 = "";
		if (canBuy)
			msg2 = CsvParser.formatItems(reItemList) + "可开启副本,是否继续?";
		else
			msg2 = "您的物品不足,可消耗" + copyCost + "元宝开启副本,是否继续?";

		if (canBuy == false)
			new CopyCostDialog(this, msg1, msg2, true, copyCost).show();
		else
			new CopyCostDialog(this, msg1, msg2, false, copyCost).show();
		return true;
	}

	final void startDeploy(int cost) {

		int maxCostOfCopy = cost == 0 ? 1 : 2;

		if (this.battle.isSpecial(this.slot.key)) {
			new DeployConfirmDialog(this, cost).show();
		} else
			this.sendDeployRequest(cost, maxCostOfCopy);
	}

	private ArrayList buildHeroList() {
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
				HeroEntry item1 = new HeroEntry(
						(SkillDrop) guardHero.get(i), false);
				guardList.add(item1);
			}
			heroList.addAll(guardList);
		}
		return heroList;
	}

	public void setData(BattleInfo battle, BattleSlot d) {
		this.battle = battle;
		this.slot = d;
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
			if (hero.getId() > 0L)
				((DeployHeroAdapter) adapter).setHero(this.hero);
			else
				((DeployHeroAdapter) adapter).setHero((Hero) null);
		}
		if (adapter != null) {
			DeployHeroAdapter ag = (DeployHeroAdapter) adapter;
			ag.clear();
			ag.addAll(buildHeroList());
			ag.setSpecial(battle.isSpecial(slot.key));
			ag.setEquipments(GameState.equipments);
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
		int slotId = this.slot.getNumber();
		new ImageLoader(battle.getIcon(), content
				.findViewById(R.id.icon), UiLayoutConstants.BUTTON_WIDTH, UiLayoutConstants.BUTTON_HEIGHT);
		ViewUtil.setText((View) content, R.id.name, (Object) battle.getProp().getName());
		ViewUtil.setRichText(content, R.id.difficulty, Integer.valueOf(BattleInfo.getDifficulty(this.slot)));
		ViewUtil.setRichText(content, R.id.troopCnt, battle.getTroopCount(slotId) + "");
		// 主将武将数限制
		String heroLimit = (battle.getHeroLimit(slotId) == null) ? "#hero_limit#" + ""
				: "#hero_limit#" + battle.getHeroLimit(slotId).getHeroProp().getName();
		ViewUtil.setRichText(content, R.id.hero, heroLimit);
		int bosslevel = battle.getBossLevel(slot.key);
		if(bosslevel > 0){
			ViewUtil.setRichText(content, R.id.boss, "#boss#" + bosslevel);
		}
		String cost = battle.getWarInfo(slotId).getCostDesc();
		if (cost == null || cost.trim().length() == 0)
			cost = "";
		ViewUtil.setText(content, R.id.cost, cost + "");

		setTopExtLayout(R.layout.extent_review_top);

		this.updateTopDesc(((DeployHeroAdapter) adapter).getTotalTroop());

		this.setButton("出征", this.confirmListener);
		this.refreshButtons();
	}

	@Override
	protected BaseListAdapter createAdapter() {
		DeployHeroAdapter agAdapter = new DeployHeroAdapter(this);
		agAdapter.addAll(buildHeroList());
		agAdapter.setSpecial(battle.isSpecial(slot.key));
		agAdapter.setEquipments(GameState.equipments);
		return agAdapter;
	}

	@Override
	protected View createTroopView() {
		int slotId = slot.getNumber();
		copy = battle.getCopy(slotId);
		if (copy == null) {
			// the cached hero is copied into the page's own holder, which a pick from HeroListPage overwrites
			Hero cached = GameState
					.heroCache.findById(GameState.troopCache.getCurrentId());
			if (cached != null)
				hero.update(cached);
			troopView = new TroopInfoView(hero, GameState.armyCache.get(
					GameState.troopCache.getCurrentId()).getTroops());
			troopView
					.setTitle("点击选将");
			troopView.getView().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new HeroListPage().setData(GameState.armyCache.get(GameState.troopCache.getCurrentId()), hero);
				}
			});
		} else {
			troopView = new TroopInfoView(copy);
			((DeployHeroAdapter) adapter).setCopy(copy);
		}

		return troopView.getView();
	}
}
