/*
 * Background load for the guild info dialog. It fills in the guild data the dialog reads, sets its
 * view state and opens the dialog on success. For the player's own guild it refreshes the local
 * guild cache; for any other guild it asks the server. Data the dialog already holds is not
 * fetched again.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;

final class GuildInfoLoadTask extends BackgroundTask {
	final GuildInfoPage owner;

	GuildInfoLoadTask(GuildInfoPage owner) {
		this.owner = owner;
	}

	@Override
	protected final void execute() throws GameException {
		if (GameState.guildCache.getGuildId() == owner.guildId) {
			if (owner.myGuild == null) {
				GameState.guildCache.refresh(true);
				owner.myGuild = GameState.guildCache.getGuild();
				owner.leaderInfo = GameConfig.userCache.getUser(owner.myGuild.getInfo().getLeader());
				// viewState becomes 3 when the player leads this guild and 2 for a plain member;
				// setViewInfo uses it to choose which action rows show.
				if (owner.myGuild.getInfo().getLeader() == GameState.playerData.getUserId()) {
					owner.viewState = 3;
				} else {
					owner.viewState = 2;
				}
				// The leader is also stored in GameState, and setViewInfo reads the own-guild
				// leader name from there.
				GameState.guildLeader = owner.leaderInfo;
			}
		} else if (owner.otherGuild == null) {
			owner.otherGuild = ServerApi.connect().fetchGuild(owner.guildId);
			owner.leaderInfo = GameConfig.userCache.getUser(owner.otherGuild.getInfo().getLeader());
			// viewState 1 marks a guild the player is not in, which hides all management rows.
			owner.viewState = 1;
		}
	}

	@Override
	protected final void onSuccess() {
		// The dialog opens only after execute() completed without an exception.
		owner.doOpen();
	}

	@Override
	protected final String getLoadingMessage() {
		return "正在加载数据!";
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}
}
