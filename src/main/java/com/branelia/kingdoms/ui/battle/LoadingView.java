/*
 * Wrapper that switches one view between VISIBLE and GONE; isShowing reads that state back from
 * the view.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

/** The loading mark of a list page. */
public final class LoadingView {
	private final View view;

	public LoadingView(View view) {
		this.view = view;
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// GONE rather than INVISIBLE, so the hidden mark takes no layout space.
		view.setVisibility(View.GONE);
	}

	public boolean isShowing() {
		return view.getVisibility() == View.VISIBLE;
	}
}
