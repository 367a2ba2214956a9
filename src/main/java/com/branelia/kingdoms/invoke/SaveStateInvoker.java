/*
 * Persists GameState on the worker thread. In progress mode it also shows a loading view,
 * schedules that view's dismissal and may save the account. The withProgress flag fixed at
 * construction decides which UI hooks run; without progress, a failure is only logged.
 */
package com.branelia.kingdoms.invoke;

import android.util.Log;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

public final class SaveStateInvoker extends BackgroundTask {
	private boolean withProgress;

	public SaveStateInvoker(boolean withProgress) {
		this.withProgress = withProgress;
	}
	
	@Override
	protected final void execute() throws GameException {
		// State is persisted in both modes. Only progress mode touches the UI and the server.
		GameState.persist();
		if(withProgress) {
			// The dismissal is scheduled for 2000 ms later, before the save below starts.
			host.getHandler().postDelayed(new HideLoadingRunnable(this), 2000);
			// The account is saved only for a player whose city id is 0.
			if(GameState.playerData != null && GameState.playerData.getCityId() == 0) {
				ServerApi.connect().saveAccount(GameState.playerData);
			}
		}
	}

	@Override
	protected final void onFailure(GameException e) {
		Log.e("Invoker fail", Log.getStackTraceString(e));
		// Failures are logged in both modes, but the view is hidden only in the mode that showed
		// one.
		if(withProgress) {
			host.hideLoading();
		}
	}
	
	@Override
	protected final void onSuccess() {
		if(withProgress) {
			// This call adds to the hideLoading calls made from onFinish and from the delayed
			// runnable.
			host.hideLoading();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		// Read through showLoading, which onStart reaches only in progress mode.
		return host.getString(R.string.RegisterInvoker_loadingMsg);
	}

	@Override
	protected final String getFailMessage() {
		return null;
	}
	
	@Override
	protected final void onStart() {
		// Without progress, no loading view is started or finished, and the fail message is null.
		if(withProgress) {
			super.onStart();
		}
	}
	
	@Override
	protected final void onFinish() {
		if(withProgress) {
			super.onFinish();
		}
	}
}
