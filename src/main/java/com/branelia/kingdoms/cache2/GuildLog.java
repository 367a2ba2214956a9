package com.branelia.kingdoms.cache2;

/** An entry of the guild log: who did it, to whom, and its text. */
public class GuildLog {
	private long id;
	private int userId;
	private int targetId;
	private String desc;
	private Task user;
	private Task targetUser;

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

	public final Task getUser() {
		return user;
	}

	public final void setUser(Task user) {
		this.user = user;
	}

	public final Task getTargetUser() {
		return targetUser;
	}

	public final void setTargetUser(Task targetUser) {
		this.targetUser = targetUser;
	}
}
