/*
 * Lays out one fief's dialog on demand. show() writes the name and map place and sets the buttons
 * according to ownership: 0 moves the map, 1 is 建筑 on the player's fiefs or 出征 on fiefs owned by
 * others, and 2 closes. showBuildings() swaps the dialog for a list of the city's building kinds.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.BuildingCheck;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.invoke.SendArmyInvoker;
import com.branelia.kingdoms.loader.LogText;
import com.branelia.kingdoms.ui.list.FiefListAdapter;
import com.branelia.kingdoms.window.TextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A fief's name and place; 前往 moves the map there, 建筑 shows the player's buildings there, 出征
 * sends the main city's troops to another's fief.
 */
public class TerritoryDialog extends MessageDialog {
	public TerritoryDialog() {
		this("领地信息");
	}

	TerritoryDialog(String title) {
		super(title);
	}

	public final void show(final Army army) {
		long id = army.getArmyId();
		// Each 32-bit half of the army id is multiplied by 250, moved to the middle of that step
		// with +125, and packed back as high and low halves; for example, halves 2 and 3 give 625
		// and 875.
		new LogText(new long[] { (long) ((int) (id >> 32) * 250 + 125) << 32 | (int) id * 250 + 125 },
				(TextView) content.findViewById(R.id.msg1), army.getUnitName() + "<br/><tile>");
		setButton(0, "前往", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				FiefListAdapter.moveTo(army.getArmyId());
			}
		});
		// the player's main fief holds the city's buildings, another fief of the player its special building
		final boolean city = army.getArmyId() == GameState.playerData.getMainFief();
		// && binds before ||, so the main fief always qualifies, and any other fief qualifies only
		// if it has a building and its owner id is the player's.
		if (city || army.hasBuilding() && army.getOwnerCityId() == GameState.playerData.getUserId())
			setButton(1, "建筑", new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if (city) {
						showBuildings();
					} else {
						BuildingConfig b = army.getBuilding().getConfig();
						// The special building dialog gets the next level's config, or the current
						// one if the building is at its top level.
						new SpecialBuildingDialog().setSpecialBuilding(b.getNextLevel() == null ? b : b.getNextLevel(), army);
					}
				}
			});
		if (army.getOwnerCityId() != GameState.playerData.getUserId())
			setButton(1, "出征", new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					Army home = GameState.fiefCache.getFief(GameState.playerData.getMainFief());
					// Sends every troop of the main fief, led by the hero with lastHeroId.
					new SendArmyInvoker(1, home, army, home.getTroops(), GameState.heroCache.findById(GameState.playerData.lastHeroId)).start();
				}
			});
		setButton(2, "关闭", closeListener);
		show();
	}

	/** The city's buildings, a button each: a built one shows itself, a kind not built yet offers its first level. */
	final void showBuildings() {
		List buttons = new ArrayList();
		// Each config key is a building kind at one level, and only level-1 entries make buttons,
		// so a kind with levels 1 to 5 gets a single button.
		for (Object id : GameConfig.buildingConfig.keys()) {
			final BuildingConfig kind = GameConfig.buildingConfig.getBuilding((Integer) id);
			// built is found by type, so the button shows the built level even though it was made
			// from the level-1 config.
			final Building built = BuildingCheck.findBuilt(kind.getType());
			if (kind.getLevel() == 1)
				buttons.add(new TextButton(kind.getName() + (built == null ? "  未建造" : "  Lv" + built.getConfig().getLevel()),
						new View.OnClickListener() {
							public void onClick(View v) {
								controller.dismissAll();
								if (built == null)
									new BuildingBuyDialog().setBuilding(kind);
								else
									controller.show(built);
							}
						}).getView());
		}
		controller.showList(buttons);
	}
}
