/*
 * Callback that dismisses the owning CommonAlertDialog. That dialog passes it to the
 * TouchDismissDialog it builds, so the close can start from there.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.callback.Callback;

final class CommonAlertCloseListener implements Callback {
	final CommonAlertDialog dialog;

	private CommonAlertCloseListener(CommonAlertDialog commonAlertDialog) {
		this.dialog = commonAlertDialog;
	}

	CommonAlertCloseListener(CommonAlertDialog commonAlertDialog, byte b) {
		this(commonAlertDialog);
	}

	@Override
	public final void onCallback() {
		this.dialog.dismiss();
	}
}
