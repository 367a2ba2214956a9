/*
 * Mutable bean for one guild level's limits: the minimum and maximum member counts and the maximum
 * number of invites. It does not check that minMembers stays at or below maxMembers.
 */
package com.branelia.kingdoms.model;

public final class GuildLevelConfig {
	private int minMembers;
	private int maxMembers;
	private int maxInvite;

	public final int getMinMembers() {
		return minMembers;
	}

	public final void setMinMembers(int minMembers) {
		this.minMembers = minMembers;
	}

	public final int getMaxMembers() {
		return maxMembers;
	}

	public final void setMaxMembers(int maxMembers) {
		this.maxMembers = maxMembers;
	}

	public final int getMaxInvite() {
		return maxInvite;
	}

	public final void setMaxInvite(int maxInvite) {
		this.maxInvite = maxInvite;
	}
}
