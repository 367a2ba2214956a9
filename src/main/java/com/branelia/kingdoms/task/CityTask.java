/*
 * Starts city placement from the constructor, and only when the city id passed in is 0.
 */
package com.branelia.kingdoms.task;

import com.branelia.kingdoms.invoke.CityLocateInvoker;

/** After login: a player whose city is not placed yet (id 0) gets it placed at the current location. */
public final class CityTask {
	public CityTask(int cityId) {
		if (cityId == 0)
			new CityLocateInvoker().start();
	}
}
