package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache2.ItemBonuses;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameState;

public final class PlayerSearchListPage extends PlayerListPage {
	private ItemBonuses request;
	
	public PlayerSearchListPage(ItemBonuses request) {
		this.request = request;
	}
	
	@Override
	public void queryPlayers(PageData pageData) throws GameException {
		pageData.setResult(GameState.convertPlayers(ServerApi.connect().searchPlayers(pageData, request.buildBonusList(), request.buildNoteList())));
	}
}
