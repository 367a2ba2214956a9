/*
 * A dialog Callback that hands its army to the host of its NotifyPanel to be shown.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.callback.Callback;

/** Dialog callback that shows the army's fief on the map. */
final class FiefViewAction implements Callback {
	final NotifyPanel notifier;
	private final Army army;

	FiefViewAction(NotifyPanel notifier, Army army) {
		this.notifier = notifier;
		this.army = army;
	}

	@Override
	public final void onCallback() {
		notifier.host.show(army);
	}
}
