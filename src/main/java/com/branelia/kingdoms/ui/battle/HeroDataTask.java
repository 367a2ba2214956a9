/*
 * Loads a player's fiefs and then guard heroes from the server in the background, storing both
 * lists on the window's player and opening the window on success. The two fetches run one after
 * the other, so a GameException from the fief fetch keeps the hero fetch from running.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.invoke.BackgroundTask;

import java.util.List;

final class HeroDataTask extends BackgroundTask {
	PlayerInfoWindow page;
	
	HeroDataTask(PlayerInfoWindow page) {
		this.page = page;
	}

	@Override
	protected void execute() throws GameException {
		int playerId = page.player.getUserId();
		List list = ServerApi.connect().fetchFiefsOf(playerId);
		page.player.setFiefList(list);
		List guardList = ServerApi.connect().fetchHeroesOf(page.player.getUserId(), null);
		page.player.setGuardList(guardList);
	}

	@Override
	protected void onSuccess() {
		page.open();
	}

	@Override
	protected String getLoadingMessage() {
		return "";
	}

	@Override
	protected String getFailMessage() {
		return "";
	}
}
