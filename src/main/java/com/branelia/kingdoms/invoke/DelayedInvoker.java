package com.branelia.kingdoms.invoke;

import android.util.Log;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

public final class DelayedInvoker extends BackgroundTask {
	private boolean retry;

	public DelayedInvoker(boolean allowRetry) {
		this.retry = allowRetry;
	}
	
	@Override
	protected final void execute() throws GameException {
		// State is persisted in both modes. Only retry mode touches the UI and the server.
		GameState.persist();
		if(retry) {
			// The dismissal is scheduled for 2000 ms later, before the save below starts.
			host.getHandler().postDelayed(new DelayedRunnable(this), 2000);
			// The account is saved only for a player whose city id is 0.
			if(GameState.playerData != null && GameState.playerData.getCityId() == 0) {
				ServerApi.connect().saveAccount(GameState.playerData);
			}
		}
	}

	@Override
	protected final void onFailure(GameException e) {
		Log.e("Invoker fail", Log.getStackTraceString(e));
		if(retry) {
			host.hideLoading();
		}
	}
	
	@Override
	protected final void onSuccess() {
		if(retry) {
			host.hideLoading();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.RegisterInvoker_loadingMsg);
	}

	@Override
	protected final String getFailMessage() {
		return null;
	}
	
	@Override
	protected final void onStart() {
		// Without retry, no loading view is started or finished, and the fail message is null.
		if(retry) {
			super.onStart();
		}
	}
	
	@Override
	protected final void onFinish() {
		if(retry) {
			super.onFinish();
		}
	}
}
