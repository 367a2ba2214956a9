/*
 * Runs when the quit is confirmed. It starts the quit task only if the cached guild id still
 * matches the dialog's guild; otherwise it shows a toast saying the player is no longer in it.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.callback.Callback;

final class GuildQuitConfirmCallback implements Callback {
	final GuildInfoPage owner;

	GuildQuitConfirmCallback(GuildInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onCallback() {
		if (GameState.guildCache.getGuildId() != owner.guildId) {
			owner.controller.showToast("你已经不在该家族中,不能执行该操作");
		} else {
			new GuildQuitTask(owner).start();
		}
	}
}
