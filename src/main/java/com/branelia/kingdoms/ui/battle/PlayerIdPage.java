/*
 * Lists the friends of one player id. The search request is built once in the constructor, and
 * each page query sends it with the paging data and stores the converted players as the page
 * result.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache2.PlayerSearch;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameState;

public final class PlayerIdPage extends PlayerListPage {
	private PlayerSearch request = new PlayerSearch();
	
	public PlayerIdPage(int playerId) {
		request.setFriendsOfId(playerId);
	}
	
	@Override
	public void queryPlayers(PageData pageData) throws GameException {
		pageData.setResult(GameState.convertPlayers(ServerApi.connect().searchPlayers(pageData, request.buildValueList(), request.buildNoteList())));
	}
}
