/*
 * Shows a waiting dialog with the verify loading text while a task runs whose execute and
 * onSuccess do nothing. onStart opens the dialog and onFinish dismisses it, and both use the
 * single dialog created with the instance.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.alert.WaitingDialog;

public class VerifyInvoker extends BackgroundTask {
	private WaitingDialog dialog = new WaitingDialog();
	
	@Override
	protected void execute() throws GameException {
	}
	
	@Override
	protected void onSuccess() {
	}
	
	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.VerifiInvoker_loadingMsg);
	}
	
	@Override
	protected String getFailMessage() {
		return host.getString(R.string.VerifiInvoker_failMsg);
	}
	
	@Override
	protected void onStart() {
		dialog.show(host.getString(R.string.VerifiInvoker_loadingMsg));
	}
	
	@Override
	protected final void onFinish() {
		dialog.dismiss();
	}
}
