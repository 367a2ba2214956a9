/*
 * Shows a text field under a message. showInput() sets the title, prefills the field, wires 确定 and
 * 取消 and then shows the dialog, and the callback reads the entry back through getInput().
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.BaseAlertDialog;

/** A message above a text field; 确定 runs the callback with the typed text in getInput(). */
public final class InputDialog extends BaseAlertDialog {
	public InputDialog() {
		// No title is passed here; showInput() supplies one on each use.
		super(null, 0);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_input);
	}

	public final View getMessageView() {
		return content.findViewById(R.id.msg);
	}

	public final String getInput() {
		return ((EditText) content.findViewById(R.id.input)).getText().toString();
	}

	public final void showInput(String title, String text, final Callback callback) {
		setTitle(title);
		((EditText) content.findViewById(R.id.input)).setText(text);
		setButton(0, "确定", new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed first, but content keeps the typed text, so getInput()
				// still works inside the callback.
				dismiss();
				callback.onCallback();
			}
		});
		setButton(2, "取消", closeListener);
		show();
	}
}
