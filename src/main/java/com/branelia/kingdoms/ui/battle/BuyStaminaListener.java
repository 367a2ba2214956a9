/*
 * Serves as a confirm callback: onCallback() starts the task, and execute() buys stamina for the
 * page's hero before reloading player and hero data. Only after that does onSuccess() copy the
 * cached hero into the page's hero and redraw the page.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

/** Confirmed stamina purchase: refills the page's hero for cost, then reloads the player. */
final class BuyStaminaListener extends BackgroundTask implements Callback {
	final TroopDeployPage page;
	private final int cost;

	BuyStaminaListener(TroopDeployPage page, int cost) {
		this.page = page;
		this.cost = cost;
	}

	@Override
	public void onCallback() {
		start();
	}

	@Override
	protected void execute() throws GameException {
		// The hero id is narrowed to int for this call.
		ServerApi.connect().refillStamina((int) page.hero.getId(), cost);
		ServerApi.connect().refreshPlayer();
		// Must follow the purchase, so that the cache holds the refilled stamina that onSuccess()
		// reads.
		GameState.heroCache.loadUpdates();
	}

	/** The page's hero takes its refilled stamina. */
	@Override
	protected void onSuccess() {
		page.hero.update(GameState.heroCache.findById(page.hero.getId()));
		page.refresh();
	}

	@Override
	protected String getLoadingMessage() {
		return "购买体力";
	}

	@Override
	protected String getFailMessage() {
		return "购买体力失败";
	}
}
