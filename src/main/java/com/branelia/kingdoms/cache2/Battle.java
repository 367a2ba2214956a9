/*
 * Lists the city ids taking part in one battle and answers whether a city is among them.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A battle under way: the cities taking part. */
public class Battle {
	private List cityIds = new ArrayList();

	public Battle() {
	}

	public final List getCityIds() {
		return cityIds;
	}

	public final boolean containsCity(int cityId) {
		// The id is boxed so that contains compares by Integer value. A match is found only if the
		// list holds Integer elements.
		return cityIds.contains(Integer.valueOf(cityId));
	}
}
