/*
 * Holds one battle side's leader, its total, hurt and death counts, and a list of losses. The
 * losses list starts empty, and getLosses returns that same list, so a caller's additions change
 * this group.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** One side of a battle: its leader, strength, casualties and losses per unit. */
public class ArmyGroup {
	private User leader;
	private int total;
	private int hurt;
	private int death;
	private List losses = new ArrayList();

	public ArmyGroup() {
	}

	public final User getLeader() {
		return leader;
	}

	public final int getTotal() {
		return total;
	}

	public final int getHurt() {
		return hurt;
	}

	public final int getDeath() {
		return death;
	}

	public final List getLosses() {
		return losses;
	}
}
