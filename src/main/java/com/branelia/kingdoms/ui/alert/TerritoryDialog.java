package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.invoke.SendArmyInvoker;
import com.branelia.kingdoms.loader.LogText;
import com.branelia.kingdoms.ui.list.FiefListAdapter;

/** A fief's name and place; 前往 moves the map there, 出征 sends the main city's troops to another's fief. */
public class TerritoryDialog extends MessageDialog {
	public TerritoryDialog() {
		this("领地信息");
	}

	TerritoryDialog(String title) {
		super(title);
	}

	public final void show(final Army army) {
		long id = army.getArmyId();
		new LogText(new long[] { (long) ((int) (id >> 32) * 250 + 125) << 32 | (int) id * 250 + 125 },
				(TextView) content.findViewById(R.id.msg1), army.getUnitName() + "<br/><tile>");
		setButton(0, "前往", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				FiefListAdapter.moveTo(army.getArmyId());
			}
		});
		if (army.getOwnerCityId() != GameState.playerData.getUserId())
			setButton(1, "出征", new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					Army home = GameState.fiefCache.getFief(GameState.playerData.getMainFief());
					new SendArmyInvoker(1, home, army, home.getTroops(), GameState.heroCache.findById(home.getArmyId())).start();
				}
			});
		setButton(2, "关闭", closeListener);
		show();
	}
}
