/*
 * A FrameLayout over the main screen whose children are stacked pages, with the last child drawn
 * on top.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The area over the main screen where pages stack; the last page added is on top. */
public final class Panel extends FrameLayout {
	public Panel(Context context) {
		super(context);
	}

	public void showPage(View page) {
		// addView throws IllegalStateException for a child that already has a parent, so the page
		// is removed first; this also moves an open page to the top.
		removeView(page);
		addView(page);
	}

	public void hidePage(View page) {
		removeView(page);
	}

	public View getTopPage() {
		// Returns null when no page is open.
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}
}
