/*
 * Two read-only ints, a user id and a time, with no setters or value constructor.
 */
package com.branelia.kingdoms.model;

/** An invite the guild has sent: the user and when. */
public class GuildInvite {
	private int userId;
	private int time;

	public GuildInvite() {
	}

	public final int getUserId() {
		return userId;
	}

	public final int getTime() {
		return time;
	}
}
