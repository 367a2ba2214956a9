/*
 * Callbacks posted by UpdateDownloader: progress calls, then either end or cancel.
 */
package com.branelia.kingdoms.logic;

/** A screen told how a client update download goes (see UpdateDownloader). */
public interface UpdateListener {
	void onDownloadProgress(int percent);

	void onDownloadEnd();

	void onDownloadCancel();
}
