package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.MapInfo;
import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.ui.list.FiefListAdapter;

/** A city fief: owner and state, loaded by LoadDataTask; 前往 moves the map there. */
public final class CityDialog extends MessageDialog {
	Army info;
	Task ownerPlayer;
	MapInfo city;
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
		setButton(2, "关闭", closeListener);
		refreshView(this);
		show();
		new LoadDataTask(this, (byte) 0).start();
	}

	static boolean isOwnCity(CityDialog d) {
		return d.info.getOwnerCityId() == GameState.playerData.getUserId();
	}

	static void refreshView(CityDialog d) {
		d.setMessage(d.info.getUnitName()
				+ (d.ownerPlayer == null ? "" : "<br/>城主:" + d.ownerPlayer.getLabel())
				+ (d.cityState == null ? "" : "<br/>状态:" + d.cityState));
	}
}
