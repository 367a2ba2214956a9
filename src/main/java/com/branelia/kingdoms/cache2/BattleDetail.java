/*
 * Holds a battle's id, state and end time, the two sides' users and hero groups, the reward and
 * card lists, and one shown user. Only the user has a setter. The reward and card lists start
 * empty and are returned directly, so a caller's additions go into this object.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A battle's state and sides, the rewards drawn and the cards taken, and the user shown them. */
public class BattleDetail {
	private long id;
	private int state;
	private int endTime;
	private User attacker;
	private User defender;
	private HeroGroup attackerHeroes;
	private HeroGroup defenderHeroes;
	private List rewards = new ArrayList();
	private List cards = new ArrayList();
	private User user;

	public BattleDetail() {
	}

	public final long getId() {
		return id;
	}

	public final int getState() {
		return state;
	}

	public final int getEndTime() {
		return endTime;
	}

	public final User getAttacker() {
		return attacker;
	}

	public final User getDefender() {
		return defender;
	}

	public final HeroGroup getAttackerHeroes() {
		return attackerHeroes;
	}

	public final HeroGroup getDefenderHeroes() {
		return defenderHeroes;
	}

	public final List getRewards() {
		return rewards;
	}

	public final List getCards() {
		return cards;
	}

	public final User getUser() {
		return user;
	}

	public final void setUser(User user) {
		this.user = user;
	}
}
