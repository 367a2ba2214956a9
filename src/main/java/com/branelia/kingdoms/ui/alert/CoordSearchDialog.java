/*
 * Shows x and y inputs for a coordinate search, with a search button handled by
 * CoordSearchClickListener and a close button. The next action on x moves the cursor to y.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.settings.GameConfig;

public final class CoordSearchDialog extends BaseAlertDialog {
	private View.OnClickListener searchListener = new CoordSearchClickListener(this);
	protected EditText xInput;
	protected EditText yInput;

	public CoordSearchDialog() {
		super("通过位置坐标查找", 0);
		// Button slot 1 runs the search and slot 2 closes the dialog.
		setButton(1, "查找", this.searchListener);
		setButton(2, "关闭", this.closeListener);
		xInput = ((EditText)this.content.findViewById(R.id.x));
		yInput = ((EditText)this.content.findViewById(R.id.y));
		xInput.setOnEditorActionListener(new CoordEditorActionListener(this));
	}

	@Override
	public final View createView() {
		return GameConfig.getActivityProxy().inflate(R.layout.alert_search_idx);
	}
}
