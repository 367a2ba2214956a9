/*
 * Single-method contract: an implementer redraws its own content when refresh is called.
 */
package com.branelia.kingdoms.ui.battle;

/** A window the host redraws after a change it shows (StrengthenTask). */
public interface Refreshable {
	void refresh();
}
