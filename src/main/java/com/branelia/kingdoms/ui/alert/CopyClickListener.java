/*
 * Copies the content of the message attached as a tag to the given view into the clipboard, then
 * closes the options dialog. A tag that is neither a MessageEntry nor a ChatMessage copies nothing
 * but still closes the dialog. With no tag at all, the dialog stays open.
 */
package com.branelia.kingdoms.ui.alert;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.MessageEntry;

final class CopyClickListener implements View.OnClickListener {
	final View view;
	final CopyOptionsDialog dialog;

	CopyClickListener(CopyOptionsDialog copyOptionsDialog, View view) {
		this.dialog = copyOptionsDialog;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// This reads the view given to the constructor, not the clicked button v.
		Object tag = view.getTag();
		if (tag != null) {
			ClipboardManager clipboard = (ClipboardManager) this.dialog.controller
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (tag instanceof MessageEntry)
				clipboard.setText(((MessageEntry) tag).getContent());
			else if (tag instanceof ChatMessage)
				clipboard.setText(((ChatMessage) tag).getContent());
			this.dialog.dismiss();
		}
	}
}
