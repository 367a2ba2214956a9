/*
 * A dialog for a city fief. show sets up the buttons, draws the parts it already knows, opens the
 * dialog and then starts LoadDataTask. 前往 moves the map to the city. 战役 fetches the battles for
 * the city and opens a campaign list aimed at it.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.MapInfo;
import com.branelia.kingdoms.cache2.Target;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.battle.CampaignListPanel;
import com.branelia.kingdoms.ui.list.FiefListAdapter;

import java.util.Arrays;

/** A city fief: owner and state, loaded by LoadDataTask; 前往 moves the map there, 战役 lists the battles for it. */
public final class CityDialog extends MessageDialog {
	/**
	 * The city shown; set by show and read by the button listeners.
	 */
	Army info;
	User ownerPlayer;
	MapInfo city;
	/**
	 * Shown as the state line when it is not null.
	 */
	Object cityState;

	public CityDialog() {
		super("城池信息");
	}

	public final void show(Army army) {
		this.info = army;
		setButton(0, "前往", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				FiefListAdapter.moveTo(info.getArmyId());
			}
		});
		setButton(1, "战役", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				openCampaign(info);
			}
		});
		setButton(2, "关闭", closeListener);
		// This first draw shows only the parts that are already set; the owner and state lines
		// stay hidden while they are null.
		refreshView(this);
		show();
		// The load starts only after the dialog is on screen.
		new LoadDataTask(this, (byte) 0).start();
	}

	/** The battles fought for the city (fetchBattles), kept in GameState.campaignBattles, as its campaign list. */
	static void openCampaign(final Army city) {
		new BackgroundTask() {
			protected void execute() throws GameException {
				// The fetched battles are stored under the city's id, so the panel can find them
				// once it opens.
				GameState.campaignBattles.put(city.getArmyId(), ServerApi.connect().fetchBattles(Arrays.asList(city.getArmyId())));
			}

			protected void onSuccess() {
				new CampaignListPanel().setTarget(new Target(city.getArmyId(), city.getUnitName()));
			}

			protected String getLoadingMessage() {
				return "正在加载战役";
			}

			protected String getFailMessage() {
				return "获取战役失败";
			}
		}.start();
	}

	static boolean isOwnCity(CityDialog d) {
		// True when the fief's owner city id equals the player's user id.
		return d.info.getOwnerCityId() == GameState.playerData.getUserId();
	}

	static void refreshView(CityDialog d) {
		// Null parts are left out, so a city with no known owner or state shows only its name.
		d.setMessage(d.info.getUnitName()
				+ (d.ownerPlayer == null ? "" : "<br/>城主:" + d.ownerPlayer.getLabel())
				+ (d.cityState == null ? "" : "<br/>状态:" + d.cityState));
	}
}
