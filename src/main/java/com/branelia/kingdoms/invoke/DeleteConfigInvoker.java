package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;

public final class DeleteConfigInvoker extends BackgroundTask {

	@Override
	protected final void execute() {
		activity.getMapModel().clearConfig();
	}

	@Override
	protected final void onSuccess() {
		activity.showAlert(activity.getString(R.string.DeleteCfgInvoker_onOK_1), 
				activity.getString(R.string.DeleteCfgInvoker_onOK_2), true);
	}

	@Override
	protected final String getFailMessage() {
		return activity.getString(R.string.DeleteCfgInvoker_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return activity.getString(R.string.DeleteCfgInvoker_loadingMsg);
	}
}
