/*
 * Sends the request on the worker thread. On success it records the user as a friend locally and
 * shows a fixed toast; on failure it shows a prompt with a fixed title.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

/**
 * Sends a friend request to the user, by its user id.
 */
public final class FriendRequestSender extends BackgroundTask {
	private User request;

	public FriendRequestSender(User request) {
		this.request = request;
	}

	@Override
	protected final void execute() throws GameException {
		// Unboxes the user id, so the User must carry one.
		ServerApi.connect().addFriend(request.getUserId().intValue());
	}

	/** The player is a friend now. */
	@Override
	protected final void onSuccess() {
		// The isFriend check keeps the same user from being added to GameState.friends twice.
		if (!GameState.isFriend(request))
			GameState.friends.add(new FriendEntry(request));
	}

	@Override
	protected final String getSuccessMessage() {
		return "好友请求已发送";
	}

	@Override
	protected final String getFailMessage() {
		return "添加好友失败";
	}
}
