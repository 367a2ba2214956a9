/*
 * Moves focus from the x field to the y field when the keyboard's next action fires on the x
 * field.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CoordEditorActionListener implements TextView.OnEditorActionListener {
	final CoordSearchDialog owner;
	
	CoordEditorActionListener(CoordSearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Returning false leaves default handling in place.
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			// The y field is made focusable, including in touch mode, before requestFocus so the
			// focus request can take effect.
			owner.yInput.setFocusableInTouchMode(true);
			owner.yInput.setFocusable(true);
			owner.yInput.requestFocus();
		}
		return false;
	}

}
