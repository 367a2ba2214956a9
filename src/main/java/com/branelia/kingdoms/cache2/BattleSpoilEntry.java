/*
 * Holds what one hero of one user gained from a battle: exp and count gains, a status, base exp,
 * an indexed list of extra exp and a description. getExp returns the same field as getExpGain.
 * getExtraExp reads the extra list with a bounds check.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** Exp and troops a hero gained in a battle. */
public class BattleSpoilEntry {
	private long id;
	private int userId;
	private String userName;
	private long heroId;
	private int expGain;
	private int countGain;
	private int status;
	private int baseExp;
	private List extraExps = new ArrayList();
	private String desc;

	public BattleSpoilEntry() {
	}

	public final long getId() {
		return id;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final long getHeroId() {
		return heroId;
	}

	public final int getExpGain() {
		return expGain;
	}

	public final int getCountGain() {
		return countGain;
	}

	public final int getStatus() {
		return status;
	}

	public final int getBaseExp() {
		return baseExp;
	}

	public final List getExtraExps() {
		return extraExps;
	}

	public final String getDesc() {
		return desc;
	}

	/** Exp gained in total. */
	public final int getExp() {
		return expGain;
	}

	/** The extra exp of the hero at index i of the report, 0 when there is none. */
	public final int getExtraExp(int i) {
		// Elements must be Integer. For a list of [5, 8], index 1 gives 8, while index 2 or -1
		// gives 0.
		return i >= 0 && i < extraExps.size() ? ((Integer) extraExps.get(i)).intValue() : 0;
	}
}
