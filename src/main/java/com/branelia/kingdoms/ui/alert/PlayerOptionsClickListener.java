/*
 * Closes the player-info dialog and opens the option dialog for the same player in its place.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class PlayerOptionsClickListener implements View.OnClickListener {
	final PlayerInfoDialog dialog;
	PlayerOptionsClickListener(PlayerInfoDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		new PlayerOptionDialog(dialog.player).show();
	}
}
