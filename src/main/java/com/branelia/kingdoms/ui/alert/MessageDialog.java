/*
 * Base message alert: setMessage() puts rich text into the layout's msg1 view, and confirm() turns
 * the dialog into a yes/no prompt with 确定 in slot 0 and 取消 in slot 2.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

/** An alert with a rich-text message; the base of the plain message dialogs here. */
public class MessageDialog extends BaseAlertDialog {
	public MessageDialog(String title) {
		super(title, 0);
	}

	/**
	 * touchClose goes straight to the base dialog, and only subclasses can choose it.
	 */
	protected MessageDialog(String title, boolean touchClose) {
		super(title, 0, touchClose);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_toplant);
	}

	public final void setMessage(String html) {
		ViewUtil.setRichText(content, R.id.msg1, html);
	}

	/** Shows html with 确定 (closes, then runs callback) and 取消. */
	public final void confirm(String html, final Callback callback) {
		setMessage(html);
		setButton(0, "确定", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				// A null callback makes 确定 a plain close.
				if (callback != null)
					callback.onCallback();
			}
		});
		setButton(2, "取消", closeListener);
		refresh();
	}
}
