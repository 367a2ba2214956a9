/*
 * A notice that shows its message only when show is called. With no callback it just closes; with
 * a callback it hands the message to confirm.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.callback.Callback;

/** A notice whose 确定 runs the callback; with no callback it only closes. */
public final class ConfirmAlertDialog extends MessageDialog {
	private String message;
	private Callback callback;

	public ConfirmAlertDialog(String title, String message, Callback callback) {
		super(title);
		this.message = message;
		this.callback = callback;
	}

	@Override
	public final void show() {
		// Without a callback, 确定 only closes the dialog.
		if (callback == null) {
			setMessage(message);
			setButton(0, "确定", closeListener);
			super.show();
		} else
			confirm(message, callback);
	}
}
