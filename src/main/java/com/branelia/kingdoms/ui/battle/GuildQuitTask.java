/*
 * Background task that asks the server to remove the player from the dialog's guild. On success it
 * clears the local guild state, closes the info dialog, opens the guild list and shows a prompt
 * naming the guild left.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;

final class GuildQuitTask extends BackgroundTask {
	final GuildInfoPage owner;

	GuildQuitTask(GuildInfoPage owner) {
		this.owner = owner;
	}

	@Override
	protected final void execute() throws GameException {
		ServerApi.connect().quitGuild(owner.guildId);
	}

	@Override
	protected final void onSuccess() {
		// The id is reset to 0 and the cache cleared, so the old guild no longer lingers in the
		// cache. The name shown below is read from owner.myGuild, which still holds it.
		GameState.guildCache.setGuildId(0);
		GameState.guildCache.clear();
		owner.controller.goBack();
		new GuildListPage().open();

		StringBuilder buf = new StringBuilder();
		buf.append("你已经不是  ");
		String text = owner.myGuild.getInfo().getName();
		text = "<font color='" + host.getColorText(R.color.k7_color9) + "'>" + text
				+ "</font>";
		buf.append(text).append(" 的一员了");
		owner.controller.showPrompt("成功退出家族", buf.toString(), true);
	}

	@Override
	protected final String getLoadingMessage() {
		return "退出家族";
	}

	@Override
	protected final String getFailMessage() {
		return "退出家族失败";
	}
}
