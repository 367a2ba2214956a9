/*
 * Confirmation popup built from the touch_close_confirm layout. showConfirm fills the title, the
 * message and a single confirm button, runs the base setup, and then hides the close description
 * view as its last step.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

public final class TouchCloseConfirmDialog extends BaseAlertDialog {
	public TouchCloseConfirmDialog() {
		super(0, true);
	}

	public final void showConfirm(String msg, String confirmTxt, View.OnClickListener callback) {
		this.setTitle(confirmTxt);
		View content = this.content.findViewById(R.id.content);
		ViewUtil.setText(content, msg);
		// Slot 2 carries the caller's callback; no close button is set here, so the callback is
		// the only button action.
		this.setButton(2, "确        定", callback);
		super.setup();
		ViewUtil.hide(this.container, R.id.closeDesc);
	}

	@Override
	protected final View createView() {
		return this.controller.inflate(R.layout.touch_close_confirm);
	}
}
