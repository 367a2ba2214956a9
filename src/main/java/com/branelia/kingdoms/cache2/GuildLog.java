/*
 * Holds one guild log entry: the ids of the acting and target users, a text, and the resolved User
 * objects. Only the two User objects have setters; the ids and text have none here.
 */
package com.branelia.kingdoms.cache2;

/** An entry of the guild log: who did it, to whom, and its text. */
public class GuildLog {
	private long id;
	private int userId;
	private int targetId;
	private String desc;
	private User user;
	private User targetUser;

	public GuildLog() {
	}

	public final long getId() {
		return id;
	}

	public final int getUserId() {
		return userId;
	}

	public final int getTargetId() {
		return targetId;
	}

	public final String getDesc() {
		return desc;
	}

	public final User getUser() {
		return user;
	}

	public final void setUser(User user) {
		this.user = user;
	}

	public final User getTargetUser() {
		return targetUser;
	}

	public final void setTargetUser(User targetUser) {
		this.targetUser = targetUser;
	}
}
