/*
 * Wraps a TextView inflated from text_button with a label and click listener. getView hands it to
 * the layout that adds it, and the layout's root must be a TextView.
 */
package com.branelia.kingdoms.window;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;

/** A labelled button for a title bar or a list page. */
public final class TextButton {
	private final TextView view;

	public TextButton(String text, View.OnClickListener listener) {
		view = (TextView) GameConfig.getActivityProxy().inflate(R.layout.text_button);
		view.setText(text);
		view.setOnClickListener(listener);
	}

	public final View getView() {
		return view;
	}
}
