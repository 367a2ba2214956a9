/*
 * Adapts a Paged list to BackgroundTask. The list's loadPage runs in execute, onPageLoaded runs on
 * success, and the list's loading view shows from onStart until onFinish. Failures get a fixed
 * fail message, and there is no loading message.
 */
package com.branelia.kingdoms.window;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.ui.battle.LoadingView;

/** Loads one page of a paged list off the UI thread. */
final class ListLoadTask extends BackgroundTask {
	/** A list that loads pages. */
	interface Paged {
		void loadPage() throws GameException;

		void onPageLoaded();

		LoadingView getLoadingView();
	}

	private final Paged list;

	ListLoadTask(Paged list) {
		this.list = list;
	}

	@Override
	protected void execute() throws GameException {
		list.loadPage();
	}

	@Override
	protected void onSuccess() {
		list.onPageLoaded();
	}

	@Override
	protected String getLoadingMessage() {
		return null;
	}

	@Override
	protected String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected void onStart() {
		list.getLoadingView().show();
	}

	@Override
	protected void onFinish() {
		list.getLoadingView().hide();
	}
}
