/*
 * Shows a single icon in a styled dialog. open() makes getIconResource() the whole content, shows
 * it, and runs onOpen() 1500 ms later; refresh() and dismiss() forward to onRefresh() and the
 * dialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.app.Dialog;
import android.os.Handler;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;

/** A dialog that shows one result icon; it counts as opened once it has shown for a moment. */
public abstract class ResultDialogBase {
	protected Dialog dialog = new Dialog(GameConfig.getActivityProxy().getContext(), R.style.dialog);

	protected abstract int getIconResource();

	protected void onOpen() {
	}

	protected void onRefresh() {
	}

	public final void open() {
		ImageView icon = new ImageView(dialog.getContext());
		icon.setImageResource(getIconResource());
		dialog.setContentView(icon);
		dialog.show();
		// new Handler() binds to the calling thread's Looper, so open() must run on a thread that
		// has one.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				onOpen();
			}
		}, 1500);
	}

	public final void refresh() {
		onRefresh();
	}

	public final void dismiss() {
		dialog.dismiss();
	}
}
