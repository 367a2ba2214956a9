/*
 * Gives the guild log page wire number 1. It is the only kind, and there is no lookup from a
 * number back to its constant.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Kinds of guild data pages (ServerApi.fetchGuildData).
 */
public enum StaticGuildDataType implements EnumLite {
	STATIC_GUILD_DATA_TYPE_GUILD_LOG(1);

	public final int number;

	private StaticGuildDataType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
