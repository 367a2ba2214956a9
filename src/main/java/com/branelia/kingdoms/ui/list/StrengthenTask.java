/*
 * Sends a strengthen request for the adapter's hero and item, then reports and refreshes. execute
 * stores the response, passes its hero data to hero.update and refreshes the player. onSuccess
 * reads that stored response, so it relies on execute having completed.
 */
package com.branelia.kingdoms.ui.list;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.StrengthenHeroResponse;
import com.branelia.kingdoms.ui.battle.Refreshable;

final class StrengthenTask extends BackgroundTask {
    final StrengthenAdapter adapter;
    private int itemId;
    
    private StrengthenHeroResponse result;

    public StrengthenTask(StrengthenAdapter adapter, int itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }
    
    protected void execute() throws GameException {
    	result = ServerApi.connect().strengthenHero(
    			adapter.hero.getId(), itemId);
    	adapter.hero.update(result.getHeroData());
    	// the player's data brings the spent 元宝
    	ServerApi.connect().refreshPlayer();
    }

    protected void onSuccess() {
    	host.showResult(result.getReturnInfo(), false, true);

		// Only windows implementing Refreshable are redrawn; others just get the result message.
		if (host.getCurrentWindow() != null && host.getCurrentWindow() instanceof Refreshable)
			((Refreshable) host.getCurrentWindow()).refresh();
    }

    protected String getLoadingMessage() {
    	return "正在强化";
    }

    protected String getFailMessage() {
    	return "获取数据失败";
    }
}
