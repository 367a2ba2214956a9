/*
 * A background task that adds the dialog's player to the black list on the server with the given
 * mode. On success it closes the dialog and tells the player who was added.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

/** Puts the dialog's player on (mode 0) the black list. */
final class AddBlackListInvoker extends BackgroundTask {
	private final BlackListConfirmDialog dialog;
	private final byte mode;

	AddBlackListInvoker(BlackListConfirmDialog dialog, byte mode) {
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	protected void execute() throws GameException {
		// The request sends the current player's own id, the target's id and the mode.
		ServerApi.connect().addToBlackList(GameState.playerData.getUserId(),
				dialog.player.getUserId().longValue(), mode);
	}

	@Override
	protected void onSuccess() {
		// The dialog is closed before the notice, so the notice is not covered by it.
		dialog.dismiss();
		dialog.controller.alert("已将" + dialog.player.getLabel() + "加入黑名单");
	}

	@Override
	protected String getLoadingMessage() {
		return "加入黑名单";
	}

	@Override
	protected String getFailMessage() {
		return "加入黑名单失败";
	}
}
