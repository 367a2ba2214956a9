/*
 * Downloads the image of each item that has item data before the dialog is shown, so the wheel can
 * draw from them. A wait message is displayed meanwhile, and the dialog appears only when the task
 * succeeds.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.model.GambleItem;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.thread.ImageDownloader;

final class ImagePreloadTask extends BackgroundTask {
	final GambleDialog owner;

	ImagePreloadTask(GambleDialog dialog) {
		owner = dialog;
	}

	@Override
	protected final void execute() throws GameException {
		for (GambleItem c : owner.items) {
			if (c.getItem() != null)
				ImageDownloader.getInstance().download(c.getItem().getImage(), GameConfig.imgUrl);
		}
	}

	@Override
	protected final void onSuccess() {
		owner.show();
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍后...";
	}

	@Override
	protected final String getFailMessage() {
		return "请稍候重试...";
	}

}
