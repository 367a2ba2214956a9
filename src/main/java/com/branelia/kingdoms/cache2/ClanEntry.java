/*
 * Describes a guild as shown in a list or in a notice, with flags saying what the player may do.
 * type picks the notice kind: 1 invite, 2 kicked, 3 promoted; any other value matches none of
 * them. No setters exist here.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.protocol.GuildInfo;

/** A guild as a list row or in a notice (invite, kick, promotion), with what the player may do. */
public class ClanEntry {
	private int id;
	private String name;
	private int level;
	private String desc;
	private int type;
	private GuildInfo guild;
	private String message;
	private boolean ownClan;
	/**
	 * When true it blocks canApply even if applyId is positive.
	 */
	private boolean invited;
	private int inviteId;
	private int applyId;

	public ClanEntry() {
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getLevel() {
		return level;
	}

	public final String getDesc() {
		return desc;
	}

	public final int getType() {
		return type;
	}

	public final GuildInfo getGuild() {
		return guild;
	}

	public final String getMessage() {
		return message;
	}

	public final boolean isOwnClan() {
		return ownClan;
	}

	public final boolean isInvited() {
		return invited;
	}

	public final int getInviteId() {
		return inviteId;
	}

	public final int getApplyId() {
		return applyId;
	}

	public final boolean isInvite() {
		return type == 1;
	}

	public final boolean isKicked() {
		return type == 2;
	}

	public final boolean isPromoted() {
		return type == 3;
	}

	/** Not the player's guild and no invite from it: the player may apply. */
	public final boolean canApply() {
		// Also needs a positive applyId: with ownClan and invited both false but applyId 0, the
		// result is still false.
		return !ownClan && !invited && applyId > 0;
	}
}
