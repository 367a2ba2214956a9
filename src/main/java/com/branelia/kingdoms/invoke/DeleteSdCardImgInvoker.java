/*
 * Wipes cached images through the host's file cache and also deletes the battlelog_v1 file in the
 * cache directory, then confirms with a toast. Both deletions run in the same execute call.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.data.FileCache;

public final class DeleteSdCardImgInvoker extends BackgroundTask {

	@Override
	protected final void execute() {
		host.getFileCache().clearImages();
		host.getFileCache().deleteFile(FileCache.cacheDir, "battlelog_v1");
	}

	@Override
	protected final void onSuccess() {
		host.showToast(host.getString(R.string.DeleteSDCardImgInvoker_onOK));
	}

	@Override
	protected final String getFailMessage() {
		return host.getString(R.string.DeleteSDCardImgInvoker_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.DeleteSDCardImgInvoker_loadingMsg);
	}
}
