/*
 * Click listener that dismisses its AlertMessageDialog owner on any click of the view it is
 * attached to.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	final AlertMessageDialog owner;
	
	DialogCloseListener(AlertMessageDialog dialog) {
		this.owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
