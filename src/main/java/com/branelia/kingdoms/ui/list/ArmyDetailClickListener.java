/*
 * Opens an ArmyDetailDialog for one army row. The dialog gets the stored User and the adapter's
 * owner field.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.ui.alert.ArmyDetailDialog;

final class ArmyDetailClickListener implements View.OnClickListener {
	final ArmyListAdapter adapter;
	private User army;

	public ArmyDetailClickListener(ArmyListAdapter adapter, User army) {
		this.adapter = adapter;
		this.army = army;
	}

	@Override
	public void onClick(View v) {
		ArmyDetailDialog dialog = new ArmyDetailDialog(army, adapter.owner);
		dialog.show();
	}
}
