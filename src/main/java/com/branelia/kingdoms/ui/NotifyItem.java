/*
 * One NotifyPanel row: bindView fills its view, and onAction runs the row's action.
 */
package com.branelia.kingdoms.ui;

import android.view.View;

/** One row of the NotifyPanel. */
interface NotifyItem {
	void bindView(View view);

	void onAction();
}
