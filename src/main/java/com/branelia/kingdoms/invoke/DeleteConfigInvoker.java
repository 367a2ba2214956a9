/*
 * Clears the config stored in the host's file cache, then shows a prompt built from two string
 * resources. The loading and failure messages also come from string resources.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;

public final class DeleteConfigInvoker extends BackgroundTask {

	@Override
	protected final void execute() {
		host.getFileCache().clearConfig();
	}

	@Override
	protected final void onSuccess() {
		host.showPrompt(host.getString(R.string.DeleteCfgInvoker_onOK_1), 
				host.getString(R.string.DeleteCfgInvoker_onOK_2), true);
	}

	@Override
	protected final String getFailMessage() {
		return host.getString(R.string.DeleteCfgInvoker_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.DeleteCfgInvoker_loadingMsg);
	}
}
