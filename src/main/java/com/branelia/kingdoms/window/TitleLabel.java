/*
 * Inflates title_label as a TextView holding the given text, and exposes it through getView for
 * adding to a title bar.
 */
package com.branelia.kingdoms.window;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;

/** A text label for a title bar. */
public final class TitleLabel {
	private final TextView view;

	public TitleLabel(String text) {
		view = (TextView) GameConfig.getActivityProxy().inflate(R.layout.title_label);
		view.setText(text);
	}

	public final View getView() {
		return view;
	}
}
