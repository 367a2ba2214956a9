/*
 * Builds a message alert from the alert_common layout with up to four text parts: title, body,
 * extension and notice. The constructor stores the texts and inflates the layout. show hides each
 * part whose text is null or only whitespace, fills in the rest, and then opens the layout through
 * AnimatedDialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.util.ViewUtil;

public final class CommonAlertDialog extends AnimatedDialog {
	private String title;
	private String body;
	private String extension;
	private String notice;
	private View layout;

	public CommonAlertDialog(String title, String body, String extension,
			String notice) {
		this.dialog = new TouchDismissDialog(this.controller.getContext(),
				new CommonAlertCloseListener(this, (byte) 0));
		this.title = title;
		this.body = body;
		this.extension = extension;
		this.notice = notice;
		this.layout = this.controller.inflate(R.layout.alert_common);
	}

	public final void show() {
		boolean empty;
		// A blank title also hides the gap view below it, so no empty space is left at the top.
		boolean titleEmpty = this.title == null || this.title.trim().length() == 0;
		if (titleEmpty)
			ViewUtil.hide(this.layout, R.id.title);
		else
			ViewUtil.setText(this.layout, R.id.title, this.title);
		if (titleEmpty)
			ViewUtil.hide(this.layout, R.id.titleGap);
		if (this.body == null || this.body.trim().length() == 0)
			empty = true;
		else
			empty = false;
		// Only the body is set as rich text; the title, extension and notice are set as plain
		// text.
		if (empty)
			ViewUtil.hide(this.layout, R.id.body);
		else
			ViewUtil.setRichText(this.layout, R.id.body, this.body);
		if (empty)
			ViewUtil.hide(this.layout, R.id.bodyGap);
		if (this.extension == null
				|| this.extension.trim().length() == 0)
			empty = true;
		else
			empty = false;
		if (empty)
			ViewUtil.hide(this.layout, R.id.extension);
		else
			ViewUtil.setText(this.layout, R.id.extension,
					this.extension);
		if (empty)
			ViewUtil.hide(this.layout, R.id.extensionGap);
		if (this.notice == null
				|| this.notice.trim().length() == 0)
			empty = true;
		else
			empty = false;
		// The notice has no gap view to hide.
		if (empty)
			ViewUtil.hide(this.layout, R.id.notice);
		else
			ViewUtil.setText(this.layout, R.id.notice,
					this.notice);
		super.open(this.layout);
	}
}
