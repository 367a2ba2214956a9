/*
 * Holds a hero's name, count, total loss, a header-hidden flag and a list of UnitLoss rows. None
 * of them has a setter here.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A hero's losses in a battle, with the losses per unit type. */
public class LossEntry {
	private String name;
	private int count;
	private int totalLoss;
	private boolean headerHidden;
	/**
	 * Created empty, and getUnitLosses hands back this list itself, so rows a caller adds show up
	 * in this entry.
	 */
	private List<UnitLoss> unitLosses = new ArrayList<UnitLoss>();

	public LossEntry() {
	}

	public final String getName() {
		return name;
	}

	public final int getCount() {
		return count;
	}

	public final int getTotalLoss() {
		return totalLoss;
	}

	public final boolean isHeaderHidden() {
		return headerHidden;
	}

	public final List<UnitLoss> getUnitLosses() {
		return unitLosses;
	}
}
