/*
 * Shows the battlefield screen for one army. setArmy stores the army and starts
 * LoadBattleInfoTask, which installs the battle and both clans and then shows or redraws this
 * dialog. findView builds the position header, the two action buttons labelled by battle kind, and
 * one skill frame per side. refresh writes the siege time text and calls refreshBattleView, which
 * fills names, clans, troops and assists, and builds the two army lists once per needsLayout. The
 * listeners and tasks in this package read and write its package-private fields, and
 * onBattleUpdate sends pushed updates to whichever instance is the current window.
 */
package com.branelia.kingdoms.ui.battle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.loader.PositionLabel;
import com.branelia.kingdoms.ui.alert.BattleDialog;
import com.branelia.kingdoms.ui.alert.BattleType;
import com.branelia.kingdoms.ui.dialog.SkillSelectDialog;
import com.branelia.kingdoms.ui.list.ArmyListAdapter;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.window.TextButton;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BattleInfoDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Written by LoadBattleInfoTask and updated in place by LoadBattleTask; onClick,
	 * showBattleDialog and onBattleUpdate use it without a null check.
	 */
	com.branelia.kingdoms.cache2.BattleData battle;
	/**
	 * Both clans are looked up by LoadBattleInfoTask only for a positive guild id; a null clan
	 * shows the fallback text in refreshBattleView.
	 */
	com.branelia.kingdoms.cache2.Clan atkFamily;
	com.branelia.kingdoms.cache2.Clan defFamily;
	/**
	 * Cleared by setArmy and passed on to BattleDetailDialog by LoadBattleTask.
	 */
	com.branelia.kingdoms.callback.Callback callback;
	/**
	 * findView and onClick dereference it, so setArmy has to have run before the page is built.
	 */
	com.branelia.kingdoms.cache2.Army army;
	/**
	 * Copied from army by setArmy; sent to fetchBattle and used as the key of the BattleDialog
	 * windows opened from here.
	 */
	long armyId;

	/**
	 * Sorts both army lists in place before they reach the adapters.
	 */
	private Comparator comparator = new ArmyLevelComparator(this);
	
	/**
	 * Each adapter is created on the first list build and kept; later builds call addAll on the
	 * same instance.
	 */
	private ArmyListAdapter attackAdapter;
	private ArmyListAdapter defenseAdapter;
	/**
	 * Assigned in findView only when a battle with detail is already loaded.
	 */
	private View primaryButton;
	private View secondaryButton;
	/**
	 * Base text of the primary button, kept so the countdown suffix can be added and dropped
	 * again.
	 */
	private String primaryLabel = "";
	/**
	 * onClick compares the tapped view against these two frames to pick the side.
	 */
	private ViewGroup atkSkillFrame;
	private ViewGroup defSkillFrame;
	/**
	 * Gates the list build in refreshBattleView, which clears it after one build;
	 * LoadBattleInfoTask and SecondaryClickListener set it again so the next refresh rebuilds.
	 */
	boolean needsLayout = true;
	
	/**
	 * Acts only when the current window is a BattleInfoDialog. Each updated entry with this
	 * battle's id refreshes the controller and opens a BattleDialog of the matching type, keyed by
	 * the detail id. Changed entries refresh the dialog at most once: on the first match whose
	 * attacker or defender troops differ from the held values, the loop breaks.
	 */
	public static void onBattleUpdate(List updated, List changed) {
		Object page = GameConfig.getActivityProxy().getCurrentWindow();
		
		if (page instanceof BattleInfoDialog) {
			BattleInfoDialog dialog = (BattleInfoDialog) page;
			
			for (com.branelia.kingdoms.cache2.BattleInfo i : (List<com.branelia.kingdoms.cache2.BattleInfo>) updated) {
				if (i.getBattleId() == dialog.battle.getId()) {
					dialog.controller.refresh();
					
					if (dialog.battle.isSally()) {
						new BattleDialog(BattleType.sally, dialog.battle.getDetail().getId()).show();
					} else if (dialog.battle.isAttack()) {
						new BattleDialog(BattleType.attack, dialog.battle.getDetail().getId()).show();
					} else {
						new BattleDialog(BattleType.ohter, dialog.battle.getDetail().getId()).show();
					}
				}
			}
			
			for (com.branelia.kingdoms.cache2.BattleInfo i : (List<com.branelia.kingdoms.cache2.BattleInfo>) changed) {
				if (i.getBattleId() == dialog.battle.getId()) {
					if (i.getTroopsAtk() != dialog.battle.getAttackerTroops()
							|| i.getTroopsDef() != dialog.battle.getDefenderTroops()) {
						dialog.refresh();
						break;
					}
				}
			}
		}
	}

	protected final View getRootView() {
		return content;
	}

	@Override
	protected final View createHeaderView() {
		// Tapping the header reloads the whole battle through LoadBattleInfoTask.
		return new TextButton("刷新战场",
				new RefreshClickListener(this)).getView();
	}

	protected final int getDialogId() {
		return 1000;
	}

	/** The page is built by the first show, then filled. */
	@Override
	public final void show() {
		super.show();
		refresh();
	}

	/**
	 * Sets the time text for states 2, 3 and 4 and leaves it unchanged in any other state, then
	 * redraws the battle view before the base refresh.
	 */
	@Override
	public final void refresh() {
		if (battle.getDetail() != null
				&& battle.getDetail() != null) {
			String time;
			switch (battle.getDetail().getState()) {
			case 2:
				// End time and server time are both in seconds here; e.g. end 10,600 with server
				// time 10,000,000 ms gives 600 seconds before formatting.
				time = DateFormats.formatDuration(battle
						.getDetail().getEndTime()
						- (int) (GameConfig.getServerTimeMillis() / 1000L));
				ViewUtil.setText(content, R.id.leftTime, time
						+ "后围城结束");
				break;
			case 3:
				ViewUtil.setText(content, R.id.leftTime, "围城结束");
				break;
				
			case 4:
				ViewUtil.setText(content, R.id.leftTime, "战争结束");
				break;
			}
		}
		refreshBattleView();
		super.refresh();
	}

	/**
	 * Package-private because LoadBattleInfoTask calls it directly when the dialog is already
	 * showing.
	 */
	final void refreshBattleView() {
		View atkPart = content.findViewById(R.id.atkTop);
		View defPart = content.findViewById(R.id.defTop);

		if (battle != null && battle.getDetail() != null) {
			com.branelia.kingdoms.cache2.BattleDetail detail = battle.getDetail();
			
			if (detail != null) {
				if (detail.getAttacker() != null) {
					ViewUtil.setText(atkPart, R.id.atkName, detail.getAttacker().getLabel());
				}
				
				if (detail.getDefender() != null) {
					// The defender panel reuses the attacker layout ids, so its side label is
					// overwritten here.
					ViewUtil.setText(defPart, R.id.atk, "守方:");
					ViewUtil.setText(defPart, R.id.atkName, detail.getDefender().getLabel());
				}
			}
			
			if (atkFamily != null) {
				ViewUtil.setText(atkPart, R.id.family, atkFamily.getName());
			} else {
				ViewUtil.setText(atkPart, R.id.family, "无");
			}
			
			if (defFamily != null) {
				ViewUtil.setText(defPart, R.id.family, defFamily.getName());
			} else {
				ViewUtil.setText(defPart, R.id.family, "无");
			}
			
			// base is the troop sum of the side chosen by isSally, and the defender figure below
			// reuses it.
			int base, val;
			if (battle.isSally()) {
				base = com.branelia.kingdoms.cache2.BattleData.sumTroops(battle.getAttackers());
				val = battle.getAttackerTroops();
				// For a sally the attacker figure is the total minus the listed attackers; e.g.
				// 5000 total and 3200 listed show 1800.
				ViewUtil.setText(atkPart, R.id.troop, String.valueOf(val - base));
			} else {
				base = com.branelia.kingdoms.cache2.BattleData.sumTroops(battle.getDefenders());
				val = battle.getAttackerTroops();
				ViewUtil.setText(atkPart, R.id.troop, String.valueOf(val));
			}
			
			if (battle.isAttack()) {
				val = battle.getDefenderTroops();
				// For an attack the defender figure subtracts base, which is the defender sum when
				// isSally is false; e.g. 4000 total and 2500 listed defenders show 1500.
				ViewUtil.setText(defPart, R.id.troop, String.valueOf(val - base));
			} else {
				val = battle.getDefenderTroops();
				ViewUtil.setText(defPart, R.id.troop, String.valueOf(val));
			}
			
			ViewUtil.setText(atkPart, R.id.assist, com.branelia.kingdoms.cache2.BattleData.sumAssist(battle
					.getAttackers()));
			ViewUtil.setText(defPart, R.id.assist, com.branelia.kingdoms.cache2.BattleData.sumAssist(battle
					.getDefenders()));

			boolean over = (3 == battle.getDetail()
					.getState());
			if (over) {	
				if (!battle.isLocked()) {
					// While state is 3 and the battle is unlocked, each refresh flips the
					// background, so it alternates. The tag must already hold a Boolean, which
					// findView sets.
					if (true == (Boolean)primaryButton.getTag()) {
						primaryButton.setTag(false);
						primaryButton.setBackgroundResource(R.drawable.war_info_btn_light);
					} else {
						primaryButton.setTag(true);
						primaryButton.setBackgroundResource(R.drawable.war_info_btn);
					}
				}
			}
			
			// In state 2 the primary button counts down only for a waiting sally with a known
			// army.
			boolean onRollSiege = (2 == battle.getDetail()
					.getState());
			if(onRollSiege){
				if(battle.isWaiting()&&battle.isSally()&&army !=null){
					int capacity = army.getTroopInfo().getCapacity();
					// Seconds left = end time − server time + 20 − capacity; e.g. end 1000, now
					// 900 and capacity 50 give 70, shown after the label in parentheses; at zero
					// or below the plain label is restored and the button hidden.
					int leftTime = battle.getDetail()
							.getEndTime()
							- GameConfig.getServerTimeSeconds() + 20
							- capacity;
					if (leftTime > 0) {
						ViewUtil.setText(primaryButton, primaryLabel + "(" + leftTime
								+ "秒)");
						ViewUtil.show(primaryButton);
					} else {
						ViewUtil.setText(primaryButton, primaryLabel);
						ViewUtil.hide(primaryButton);
					}
				}
			}
		}
		
		// Runs once per needsLayout; without the reset, every refresh would sort the armies and
		// add them to the adapters again.
		if (needsLayout && battle != null && battle.getDetail() != null) {
			needsLayout = false;
			
			ExpandableListView atkList = (ExpandableListView) content.findViewById(R.id.atkList);
			ExpandableListView defList = (ExpandableListView) content.findViewById(R.id.defList);
			
			com.branelia.kingdoms.cache2.HeroGroup heroGrp = battle.getDetail().getAttackerHeroes();
			ViewGroup heroFrame;
			
			// A side with no armies but a hero group shows its hero frame instead of the list;
			// with neither, both views keep their state.
			if (battle.getAttackers() == null || battle.getAttackers().size() == 0) {
				if (heroGrp != null) {
					ViewUtil.hide(atkList);
					
					heroFrame = (ViewGroup) content.findViewById(R.id.atkHeroFrame);
					ViewUtil.show(heroFrame);
					ViewUtil.bindHeroFrame(heroFrame, heroGrp.getHero(), battle.getDetail()
							.getAttacker());
				}
			} else {
				// armies came since the hero showed: the list shows them instead
				ViewUtil.show(atkList);
				ViewUtil.hide(content, R.id.atkHeroFrame);
				// Sorts the battle's own list in place before handing it to the adapter.
				Collections.sort(battle.getAttackers(), comparator);
			    if(attackAdapter==null){
			    	attackAdapter = new ArmyListAdapter(atkList,
						battle.getAttackerInfo(), null);
				    atkList.setAdapter(attackAdapter);
			    }
				attackAdapter.addAll(battle.getAttackers());
				if (heroGrp != null)
					attackAdapter.setHero(heroGrp.getHero());
				attackAdapter.notifyDataSetChanged();
			}
			
			heroGrp = battle.getDetail().getDefenderHeroes();
			if (battle.getDefenders() == null || battle.getDefenders().size() == 0) {
				if (heroGrp != null) {
					ViewUtil.hide(defList);
					heroFrame = (ViewGroup) content.findViewById(R.id.defHeroFrame);
					ViewUtil.show(heroFrame);
					ViewUtil.bindHeroFrame(heroFrame, heroGrp.getHero(), battle.getDetail()
							.getDefender());
				}
			} else {
				ViewUtil.show(defList);
				ViewUtil.hide(content, R.id.defHeroFrame);
				Collections.sort(battle.getDefenders(), comparator);
				if(defenseAdapter==null){
					defenseAdapter = new ArmyListAdapter(defList,
							battle.getDefenderInfo(), army.getKind());
					defList.setAdapter(defenseAdapter);
				}
				defenseAdapter.addAll(battle.getDefenders());
				if (heroGrp != null)
					defenseAdapter.setHero(heroGrp.getHero());
				defenseAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Opens a BattleDialog keyed by armyId for sally or attack battles and does nothing for any
	 * other kind. LoadBattleTask falls back to it when the fetched battle is empty or not in state
	 * 2 or 3.
	 */
	final void showBattleDialog() {
		if (battle.isSally()) {
			new BattleDialog(BattleType.sally, armyId).show();
		} else if (battle.isAttack()) {
			new BattleDialog(BattleType.attack, armyId).show();
		}
	}

	/**
	 * Needs a non-null army, because its id is read first. It clears callback and loads the battle
	 * in the background; the task's success shows this dialog.
	 */
	public final void setArmy(com.branelia.kingdoms.cache2.Army army) {
		this.armyId = army.getArmyId();
		this.army = army;
		callback = null;
		new LoadBattleInfoTask(this).start();
	}

	/**
	 * Builds the page in two layout steps: first the top part with title, position and the two
	 * buttons, then the double list with skill frames and separator. The buttons are wired only if
	 * a battle with detail is already loaded, but both skill frames always get this as their click
	 * listener.
	 */
	@Override
	protected final void findView() {
		super.setTitle("战场信息");
		this.setContentLayout(R.layout.war_info_top);

		long pos = army.getArmyId();
		TextView address = (TextView) content.findViewById(R.id.subAddr);
		// The army id packs two 32-bit coordinates in its high and low halves. Each is scaled by
		// 250 and offset by 125, then repacked; e.g. (3, 4) becomes (875, 1125).
		Long absPos = ((long) ((int) (pos >> 32) * 250 + 125))
				<< 32
				| (long) ((int) (pos) * 250 + 125);

		new PositionLabel(address, absPos, (byte) 2);
		ViewUtil.show(address);

		if (battle != null && battle.getDetail() != null
				&& battle.getDetail() != null) {
			String secondaryLabel;
			if (battle.isSally()) {
				primaryLabel = "发动进攻";
				secondaryLabel = "购买神兵";
			} else if (battle.isAttack()) {
				primaryLabel = "出城应战";
				secondaryLabel = "购买神兵";
			} else {
				primaryLabel = "领地详情";
				secondaryLabel = "历史战况";
			}

			primaryButton = content.findViewById(R.id.btn1);
			ViewUtil.setText(primaryButton, primaryLabel);
			primaryButton.setOnClickListener(new PrimaryClickListener(this));
			// Seeds the tag with true, so the first toggle in state 3 switches to the light
			// background.
			primaryButton.setTag(true);
			
			secondaryButton = content.findViewById(R.id.btn2);
			ViewUtil.setText(secondaryButton, secondaryLabel);
			secondaryButton.setOnClickListener(new SecondaryClickListener(this));
		}
		
		this.setContentLayout(R.layout.war_info_double_list);
		atkSkillFrame = (ViewGroup) content.findViewById(R.id.atkTop).findViewById(R.id.skill);
		defSkillFrame = (ViewGroup) content.findViewById(R.id.defTop).findViewById(R.id.skill);
		if (battle != null) {
			// hasSide guards the hero chain of each side, which would otherwise be dereferenced on
			// a missing side.
			if (battle.hasSide(true)) {
				ViewUtil.bindUnits(battle.getDetail().getAttackerHeroes().getHero()
						.getUnits(), atkSkillFrame);
			}
			
			if (battle.hasSide(false)) {
				ViewUtil.bindUnits(battle.getDetail().getDefenderHeroes().getHero()
						.getUnits(), defSkillFrame);
			}
			
			// The army's battle skill icon is bound to the defender frame after the defender units.
			if (army.getBattleSkill() != null) {
				ViewUtil.bindSkillIcon(defSkillFrame, army.getBattleSkill()
						.getIcon());
			}
		}
		
		atkSkillFrame.setOnClickListener(this);
		defSkillFrame.setOnClickListener(this);
		
		
		ImageView cross = (ImageView) content.findViewById(R.id.seperator);
		// The separator tiles vertically only; a null x mode leaves it untiled horizontally.
		Bitmap bmp = controller.loadBitmap(R.drawable.war_info_separator);
		Resources res = controller.getResources();
		BitmapDrawable bd = new BitmapDrawable(res, bmp);
		bd.setTileModeXY(null, Shader.TileMode.REPEAT);
		bd.setDither(true);
		cross.setImageDrawable(bd);
	}

	@Override
	protected final void destroy() {
		// Only detaches the content view; every field keeps its value.
		controller.removeView(content);
	}

	@Override
	public final void onClick(View anchor) {
		List heroes, skills;
		// -1 means no preselected unit unless the army has a battle skill.
		int index = -1;

		if (anchor == atkSkillFrame) {
			if (battle.hasSide(true)) {
				com.branelia.kingdoms.cache2.BattleHero hero = battle.getDetail().getAttackerHeroes().getHero();
				heroes = hero.getUnits();
				skills = hero.getSkills();
				new SkillSelectDialog(heroes, skills, index).show();
			}
		} else if (anchor == defSkillFrame) {
			// Opens even without a defender side if the army has a battle skill, with null heroes and
			// skills.
			if (battle.hasSide(false)
					|| army.getBattleSkill() != null) {
				
				if (battle.hasSide(false)) {
					com.branelia.kingdoms.cache2.BattleHero hero = battle.getDetail().getDefenderHeroes().getHero();
					heroes = hero.getUnits();
					skills = hero.getSkills();
				} else {
					heroes = null;
					skills = null;
				}
				
				if (army.getBattleSkill() != null) {
					index = army.getBattleSkill().getIndex();
				}
				
				new SkillSelectDialog(heroes, skills, index).show();
			}
		}
	}
}
