/*
 * Offers a copy button for the given message view and a close button. createView returns null, so
 * this dialog supplies no content view of its own.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.listpage.BaseAlertDialog;

public final class CopyOptionsDialog extends BaseAlertDialog {
	public CopyOptionsDialog(View view) {
		super("选择操作", 0);
		setButton(0, "复制", new CopyClickListener(this, view));
		setButton(1, "关闭", closeListener);
	}

	@Override
	public final void show() {
		super.show();
	}

	@Override
	protected final View createView() {
		return null;
	}
}
