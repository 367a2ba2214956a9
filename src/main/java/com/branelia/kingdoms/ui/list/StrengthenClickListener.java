/*
 * A tap first checks whether the adapter's hero is fully strengthened. If so it shows an alert,
 * otherwise it starts a StrengthenTask for the captured item id.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.settings.GameConfig;

final class StrengthenClickListener implements View.OnClickListener {
    final StrengthenAdapter adapter;
    private int itemId;

    public StrengthenClickListener(StrengthenAdapter adapter, int itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

	@Override
	public void onClick(View v) {
		if(adapter.hero.isMaxStrengthened()){
			GameConfig.getActivityProxy().alert("恭喜!本级将领属性全满！<br>提升武将等级可继续强化将领属性哦！");
		}else{
			new StrengthenTask(adapter, itemId).start();
		}
	}
}
