/*
 * Holds a guild's id, owner, state, profile, and its member and invite lists. setFamily copies
 * another Family's field values into this one, so an object held elsewhere is updated in place
 * rather than replaced.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.protocol.GuildInfo;
import java.util.ArrayList;
import java.util.List;

/** A guild (family): id, owner, state, profile, members and pending invites. */
public class Family {
	private int id;
	private User owner;
	private int state;
	private GuildInfo info;
	private List members = new ArrayList();
	private List invites = new ArrayList();

	public Family() {
	}

	public final int getId() {
		return id;
	}

	public final User getOwner() {
		return owner;
	}

	public final int getState() {
		return state;
	}

	public final GuildInfo getInfo() {
		return info;
	}

	public final List getMembers() {
		return members;
	}

	public final List getInvites() {
		return invites;
	}

	/** Takes over another copy's state, as the server returned it. */
	public final void setFamily(Family other) {
		id = other.id;
		owner = other.owner;
		state = other.state;
		info = other.info;
		// The lists are taken by reference, so afterwards both objects share them and a change
		// through either shows in both.
		members = other.members;
		invites = other.invites;
	}
}
