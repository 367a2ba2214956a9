/*
 * Empties the start and finish hooks and logs failures as warnings tagged with the subclass's
 * simple name. The methods stay overridable.
 */
package com.branelia.kingdoms.invoke;

import android.util.Log;

import com.branelia.kingdoms.exception.GameException;

/**
 * A task that runs silently: no loading view, a failure is only logged.
 */
public abstract class SimpleInvoker extends BackgroundTask {

	@Override
	protected void onStart() {
	}

	@Override
	protected void onFinish() {
	}

	@Override
	protected void onFailure(GameException e) {
		Log.w(getClass().getSimpleName(), e.getMessage(), e);
	}
}
