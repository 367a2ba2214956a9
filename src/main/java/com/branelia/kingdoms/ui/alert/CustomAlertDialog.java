/*
 * Builds a general alert whose desc view gets the given rich text, with up to three buttons. The
 * first two buttons appear only when their callback is non-null, and each one dismisses the dialog
 * before running its callback. The third button is always set and only closes the dialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

public final class CustomAlertDialog extends BaseAlertDialog {
	public CustomAlertDialog(String title, int layoutResId, String desc,
			String posText, Callback posListener, String negText,
			Callback negListener, String neutText) {
		super(title, layoutResId, false);
		ViewUtil.setRichText(this.content, R.id.desc, desc);
		if (posListener != null)
			setButton(0, posText, new CustomPositiveClickListener(this, posListener));
		if (negListener != null)
			setButton(1, negText, new CustomNegativeClickListener(this, negListener));
		setButton(2, neutText, closeListener);
	}

	@Override
	public final void show() {
		super.show();
	}

	@Override
	protected final View createView() {
		return this.controller.inflate(R.layout.alert_common_custom,
				this.container);
	}
}
