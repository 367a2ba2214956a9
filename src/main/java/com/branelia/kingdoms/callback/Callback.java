/*
 * A single no-argument hook that callers implement and invoke to signal an event.
 */
package com.branelia.kingdoms.callback;

/** The one no-argument callback: confirm buttons, dialog closes, refreshes, "done" signals. */
public interface Callback {
	void onCallback();
}
