/*
 * Dialog with the project's dialog style that reports each finger release to a callback, while
 * still passing every touch to the default dialog handling.
 */
package com.branelia.kingdoms.ui.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.callback.Callback;

public final class TouchDismissDialog extends Dialog {
	protected Callback listener;

	public TouchDismissDialog(Context context, Callback listener) {
		super(context, R.style.dialog);
		this.listener = listener;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The event still reaches the default dialog handling afterwards.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The listener must be non-null, since it is called without a check; it fires once per
			// ACTION_UP, so repeated taps call it repeatedly.
			this.listener.onCallback();
		}
		return super.onTouchEvent(event);
	}
}
