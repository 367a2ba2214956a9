/*
 * Holds one battle session with its two army lists, troop totals, clan info and an optional
 * BattleDetail. update overwrites every field with a newer session's values, taking its list
 * objects as they are, and prefers a separately given detail to the session's own. hasSide reaches
 * the hero groups through the detail. The static helpers sum troops and count assisting armies
 * over a list of User.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A battle session of an army: which side the player is on, the armies (User) of each side and their troops. */
public class BattleData {
	private long id;
	private BattleDetail detail;
	private boolean sally;
	private boolean attack;
	private boolean locked;
	private boolean waiting;
	/**
	 * Both lists hold User elements. After update, this session and the one passed in share the
	 * same list objects.
	 */
	private List attackers = new ArrayList();
	private List defenders = new ArrayList();
	private int attackerTroops;
	private int defenderTroops;
	private Clan attackerInfo;
	private Clan defenderInfo;

	public BattleData() {
	}

	public final long getId() {
		return id;
	}

	public final BattleDetail getDetail() {
		return detail;
	}

	public final void setDetail(BattleDetail detail) {
		this.detail = detail;
	}

	public final boolean isSally() {
		return sally;
	}

	public final boolean isAttack() {
		return attack;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final boolean isWaiting() {
		return waiting;
	}

	public final List getAttackers() {
		return attackers;
	}

	public final List getDefenders() {
		return defenders;
	}

	public final int getAttackerTroops() {
		return attackerTroops;
	}

	public final int getDefenderTroops() {
		return defenderTroops;
	}

	public final Clan getAttackerInfo() {
		return attackerInfo;
	}

	public final Clan getDefenderInfo() {
		return defenderInfo;
	}

	/** Whether the side fights with a hero: the detail, its hero group and the group's hero are there. */
	public final boolean hasSide(boolean attacker) {
		HeroGroup heroes = detail == null ? null : attacker ? detail.getAttackerHeroes() : detail.getDefenderHeroes();
		return heroes != null && heroes.getHero() != null;
	}

	/** The troops of the armies. */
	public static int sumTroops(List armies) {
		int n = 0;
		if (armies != null) {
			for (Object o : armies) {
				// Each element must be a User with a non-null troop count, and the sum is kept in
				// int.
				n += ((User) o).getTroops().intValue();
			}
		}
		return n;
	}

	/** How many armies came to help the first one. */
	public static int sumAssist(List armies) {
		// The first army counts as the main one, so three armies give 2 and a single army gives 0.
		return armies == null || armies.isEmpty() ? 0 : armies.size() - 1;
	}

	/** Takes the newer session b and its detail. */
	public final void update(BattleData b, BattleDetail detail) {
		id = b.id;
		sally = b.sally;
		attack = b.attack;
		locked = b.locked;
		waiting = b.waiting;
		attackers = b.attackers;
		defenders = b.defenders;
		attackerTroops = b.attackerTroops;
		defenderTroops = b.defenderTroops;
		attackerInfo = b.attackerInfo;
		defenderInfo = b.defenderInfo;
		// A null detail argument falls back to b's detail, which may itself be null. The detail
		// held before the call is never kept.
		this.detail = detail != null ? detail : b.detail;
	}
}
