/*
 * Holds the unit id and count of one loss, which have no setters. getUnit looks that unit's
 * ItemDefinition up in GameConfig.itemConfig on every call.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** Troops of one type lost. */
public class UnitLoss {
	private int unitId;
	private int count;

	public UnitLoss() {
	}

	public final int getUnitId() {
		return unitId;
	}

	public final int getCount() {
		return count;
	}

	public final ItemDefinition getUnit() {
		// Nothing is cached: each call searches the config again, and the cast expects the row
		// found to be an ItemDefinition.
		return (ItemDefinition) Rows.find(GameConfig.itemConfig, Integer.valueOf(unitId));
	}
}
