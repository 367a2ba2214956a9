/*
 * Runs one page load for a ListPage. onStart shows the loading view, execute has loadData fill
 * pageData, onSuccess appends the result and onFinish hides the loader. A null pageData turns both
 * the load and the append into no-ops.
 */
package com.branelia.kingdoms.listpage;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;

final class LoadDataTask extends BackgroundTask {
	final ListPage page;

	LoadDataTask(ListPage page) {
		this.page = page;
	}

	@Override
	protected final void execute() throws GameException {
		if (null != page.pageData)
			page.loadData(page.pageData);
	}

	@Override
	protected final void onSuccess() {
		if (null != page.pageData) {
			page.appendPage();
		}
	}

	@Override
	protected final String getSuccessMessage() {
		return null;
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected final void onStart() {
		page.loadingView.show();
	}

	@Override
	protected final void onFinish() {
		page.loadingView.hide();
	}

}
