package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class PlayerInfoSecondClickListener implements View.OnClickListener {
	final PlayerInfoDialog dialog;
	PlayerInfoSecondClickListener(PlayerInfoDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		new PlayerOptionDialog(dialog.player).show();
	}
}
