/*
 * Asks the server for players by id. getUser wraps one id in a single-element list and uses
 * GameConfig.findUser to pick the match out of the answer.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.Collections;
import java.util.List;

/** Other players, asked from the server by id (fetchPlayers answers a List of User). */
public final class UserCache {

	public final List<User> getUsers(List ids) throws GameException {
		// Each call goes through its own ServerApi.connect() call, and nothing is cached here.
		return ServerApi.connect().fetchPlayers(ids);
	}

	/** null when the server knows no such user. */
	public final User getUser(int id) throws GameException {
		List<User> users = getUsers(Collections.singletonList(id));
		return GameConfig.findUser(id, users);
	}
}
