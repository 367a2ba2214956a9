/*
 * Holds one family's id, name, leader number and rank, plus its description and announcement.
 * getSchema lets protostuff decode it by reflection, and the class offers only getters.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * A family (guild): id, name, leader, rank and the texts its members see.
 */
public final class GuildInfo {
	private int id;
	private String name;
	/**
	 * The leader is stored as an int, so an unset leader reads as 0, and a 0 rank likewise means
	 * the rank was never set.
	 */
	private int leader;
	private int rank;
	private String desc;
	private String announcement;

	public static Schema<GuildInfo> getSchema() {
		return RuntimeSchema.getSchema(GuildInfo.class);
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getLeader() {
		return leader;
	}

	public final int getRank() {
		return rank;
	}

	public final String getDesc() {
		return desc;
	}

	public final String getAnnouncement() {
		return announcement;
	}
}
