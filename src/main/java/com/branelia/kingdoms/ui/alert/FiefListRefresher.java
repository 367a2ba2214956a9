/*
 * Callback passed to FiefListAdapter; calling it resets the owning FiefList so its data reloads.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.callback.Callback;

final class FiefListRefresher implements Callback {
	
	final FiefList owner;
	
	FiefListRefresher(FiefList owner) {
		this.owner = owner;
	}

	@Override
	public final void onCallback() {
		owner.reset();
	}

}
