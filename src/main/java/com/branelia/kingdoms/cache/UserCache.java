package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.Collections;
import java.util.List;

/** Other players, asked from the server by id (fetchPlayers answers a List of Task). */
public final class UserCache {

	public final List<Task> getUsers(List ids) throws GameException {
		return ServerApi.connect().fetchPlayers(ids);
	}

	/** null when the server knows no such user. */
	public final Task getUser(int id) throws GameException {
		List<Task> users = getUsers(Collections.singletonList(id));
		return GameConfig.findUser(id, users);
	}
}
