/*
 * A one-line text view that scrolls its HTML message endlessly across the screen in amber.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/** One line of news that scrolls across the main screen. */
public final class ScrollText extends TextView {
	public ScrollText(Context context) {
		super(context);
		setSingleLine(true);
		// An Android marquee runs only on a single line, with MARQUEE ellipsizing, and only while
		// the view is selected; a repeat limit of -1 makes it loop forever.
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setTextColor(0xffffe082);
		setSelected(true);
	}

	public void show(String html) {
		setText(Html.fromHtml(html));
		setSelected(true);
	}
}
