/*
 * Runs once the cancel message is confirmed. It starts a CancelInviteTask with the listener's
 * adapter and invite.
 */
package com.branelia.kingdoms.ui.list;

import com.branelia.kingdoms.callback.Callback;

final class CancelInviteCallback implements Callback {
	final ConfirmCancelInviteListener listener;

	CancelInviteCallback(ConfirmCancelInviteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCallback() {
		new CancelInviteTask(this.listener.adapter, this.listener.invite).start();
	}
}
