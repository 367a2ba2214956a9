/*
 * Handles the second button of a CustomAlertDialog. It dismisses the dialog first and then runs
 * the given callback, so the callback runs after the alert is closed.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.callback.Callback;

final class CustomNegativeClickListener implements View.OnClickListener {
	final CustomAlertDialog dialog;
	final Callback callback;

	CustomNegativeClickListener(CustomAlertDialog customAlertDialog,
			Callback callback) {
		this.dialog = customAlertDialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		this.callback.onCallback();
	}
}
