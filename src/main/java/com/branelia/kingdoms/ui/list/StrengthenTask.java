package com.branelia.kingdoms.ui.list;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.response.StrengthenResult;
import com.branelia.kingdoms.ui.battle.Refreshable;

final class StrengthenTask extends BackgroundTask {
    final StrengthenAdapter adapter;
    private int itemId;
    
    private StrengthenResult result;

    public StrengthenTask(StrengthenAdapter adapter, int itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }
    
    /**
     * The adapter's hero object is updated in place from the response, so every view holding that
     * same object sees the new values.
     */
    protected void doWork() throws GameException {
    	result = ServerApi.connect().fetchTimeline(
    			adapter.hero.getId(), itemId);
    	adapter.hero.update(result.getHeroData());
    }

    protected void onSuccess() {
    	page.handleReturnInfo(result.getReturnInfo());

		// Only a window implementing Refreshable is redrawn. Any other current window stays as it
		// was.
		if (page.getCurrentWindow() != null && page.getCurrentWindow() instanceof Refreshable)
			((Refreshable) page.getCurrentWindow()).refresh();
    }

    protected String getLoadingText() {
    	return "正在强化";
    }

    protected String getFailText() {
    	return "获取数据失败";
    }
}
