/*
 * Pairs a troop type id with a count; seq is set by neither constructor and has no setter, so it
 * stays 0.
 */
package com.branelia.kingdoms.model;

/** Troops of one type in an army or on the battle field. */
public class TroopInfo {
	private int id;
	private int count;
	private int seq;

	public TroopInfo() {
	}

	public final int getId() {
		return id;
	}

	public final int getCount() {
		return count;
	}

	public final int getSeq() {
		return seq;
	}

	public TroopInfo(int id, int count) {
		this.id = id;
		this.count = count;
	}
}
