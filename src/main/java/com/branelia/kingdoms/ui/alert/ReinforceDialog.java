/*
 * Builds a reinforce prompt during construction. The source is the main fief and the target is the
 * fief currently picked in the troop cache. With no usable target only 取消 appears; otherwise 增援
 * moves all of the source's troops and 选将 picks a hero.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.invoke.MoveArmyInvoker;
import com.branelia.kingdoms.ui.battle.HeroListPage;

/**
 * Moves the main city's troops, with the hero picked from its heroes (选将, else the one picked last), to
 * the current army's fief (one of the player's other fiefs).
 */
public final class ReinforceDialog extends MessageDialog {
	public ReinforceDialog() {
		super("增援");
		final Army source = GameState.fiefCache.getFief(GameState.playerData.getMainFief());
		final Army target = GameState.fiefCache.getFief(GameState.troopCache.getCurrentId());
		final Hero hero = Hero.createDefault();
		setButton(2, "取消", closeListener);
		if (target == null || target == source) {
			setMessage("请先在领地列表中选择要增援的领地");
			return;
		}
		setMessage("派主城部队增援" + target.getUnitName() + "？");
		setButton(0, "增援", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				// Troops are read when 增援 is pressed. The shared hero is used if isValid() holds
				// at that moment; otherwise the hero with lastHeroId is used.
				new MoveArmyInvoker(1, source, target, source.getTroops(),
						hero.isValid() ? hero : GameState.heroCache.findById(GameState.playerData.lastHeroId)).start();
			}
		});
		setButton(1, "选将", new View.OnClickListener() {
			public void onClick(View v) {
				// HeroListPage gets the same hero object that 增援 checks later.
				new HeroListPage().setData(source, hero);
			}
		});
	}
}
