/*
 * Fetches the host's map view once at construction, so the proxy must already have one. moveTo
 * here always selects the tile as well.
 */
package com.branelia.kingdoms.ui.map;

import com.branelia.kingdoms.settings.GameConfig;

/** The fief panel's handle on the host's map view. */
public final class FiefMap {
	private final GameMapView view = GameConfig.getActivityProxy().getMapView();

	public void redraw() {
		view.invalidate();
	}

	public void moveTo(long fiefId, boolean animate) {
		view.moveTo(fiefId, animate, true);
	}
}
