/*
 * Numbers building statuses for the wire. fromNumber scans every constant, so 21 gives
 * BUILDING_STATUS_FOOD_ADD_SPEED, while a number with no constant, such as 23, gives null.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Building statuses (BuildingEffectMessage.type). 20-29 are producing statuses; 200 more is the same status while its upgrade runs.
 */
public enum StatusKind implements EnumLite {
	/**
	 * Each upgrade constant is its base status plus 200: 21 + 200 = 221 and 22 + 200 = 222. The
	 * cooldown statuses 30 and 31 have no upgrade form.
	 */
	BUILDING_STATUS_FOOD_ADD_SPEED(21), BUILDING_STATUS_POP_ADD(22), BUILDING_STATUS_FOOD_ADD_SPEED_UPGRADE(221), BUILDING_STATUS_POP_ADD_UPGRADE(222), BUILDING_STATUS_RESET_CD(30), BUILDING_STATUS_DRAFT_CD(31);

	public final int number;

	private StatusKind(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}

	/** Null for a number without a constant. */
	public static StatusKind fromNumber(int number) {
		for (StatusKind e : values())
			if (e.number == number)
				return e;
		return null;
	}
}
