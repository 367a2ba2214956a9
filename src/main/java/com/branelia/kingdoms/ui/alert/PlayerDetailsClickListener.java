/*
 * Closes the player-info dialog, then opens the detail view for that dialog's player through its
 * controller.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class PlayerDetailsClickListener implements View.OnClickListener {
	final PlayerInfoDialog dialog;
	PlayerDetailsClickListener(PlayerInfoDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		dialog.controller.viewUserInfo(dialog.player);
	}
	
}
