/*
 * Pairs a user with a model-layer guild invite for one row of the invite page. The full class name
 * is needed because both classes are called GuildInvite.
 */
package com.branelia.kingdoms.cache2;

/** A row of the guild invite page: the invited user and the invite. */
public class GuildInvite {
	private User user;
	private com.branelia.kingdoms.model.GuildInvite invite;

	public GuildInvite() {
	}

	public final User getUser() {
		return user;
	}

	public final void setUser(User user) {
		this.user = user;
	}

	public final com.branelia.kingdoms.model.GuildInvite getInvite() {
		return invite;
	}

	public final void setInvite(com.branelia.kingdoms.model.GuildInvite invite) {
		this.invite = invite;
	}
}
