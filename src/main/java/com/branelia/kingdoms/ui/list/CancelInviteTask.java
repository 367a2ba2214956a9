package com.branelia.kingdoms.ui.list;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.GuildInvite;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

/**
 * Cancels one guild invite on the server.
 */
final class CancelInviteTask extends BackgroundTask {
	final GuildInviteAdapter adapter;
	private GuildInvite invite;

	public CancelInviteTask(GuildInviteAdapter adapter, GuildInvite invite) {
		super();

		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	protected void execute() throws GameException {
		// The request needs the guild id and the invitee's user id.
		ServerApi.connect().cancelGuildInvite(adapter.guild.getId(), this.invite.getUser().getUserId().intValue());
		// Marks the guild cache dirty so that stale invite data is reloaded later.
		GameState.guildCache.setDirty(true);
		
	}

	@Override
	protected void onSuccess() {
		// The row is removed only here, not in execute, so it stays listed until the request has
		// succeeded.
		this.adapter.removeItem(this.invite);
		this.host.refreshPanel();
		String name = this.invite.getUser().getLabel();
		name = "<font color='" + this.host.getColorText(R.color.k7_color9) + "'>"+ name + "</font>";
		this.host.alert("你已取消邀请" + name + "加入家族");
	}

	@Override
	protected String getLoadingMessage() {
		return "取消邀请";
	}

	@Override
	protected String getFailMessage() {
		return "取消邀请失败";
	}
}
