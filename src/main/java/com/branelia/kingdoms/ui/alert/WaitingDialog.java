/*
 * A title-less message with no buttons; show(msg) sets the text and then shows the dialog.
 */
package com.branelia.kingdoms.ui.alert;

/** A message with no buttons, shown while something runs. */
public final class WaitingDialog extends MessageDialog {
	public WaitingDialog() {
		super(null);
	}

	public final void show(String msg) {
		setMessage(msg);
		show();
	}
}
