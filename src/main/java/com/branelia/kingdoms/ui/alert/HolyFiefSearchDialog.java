/*
 * Second menu under fief search. The holy and famous rows open a FiefList of type 1 or type 2, and
 * the town row opens TownSearchDialog. After each of these choices, this dialog is dismissed.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class HolyFiefSearchDialog extends BaseAlertDialog implements
		View.OnClickListener {
	private TextView holyText;
	private TextView famousText;
	private TextView townText;
	
	public HolyFiefSearchDialog() {
		super("选择查找方式", 1);
		initViews();
		this.holyText = (TextView) this.content.findViewById(R.id.holy);
		ViewUtil.decorate(this.holyText);
		this.holyText.setOnClickListener(this);
		this.famousText = (TextView) this.content.findViewById(R.id.famous);
		ViewUtil.decorate(this.famousText);
		this.famousText.setOnClickListener(this);
		this.townText = (TextView) this.content.findViewById(R.id.town);
		ViewUtil.decorate(this.townText);
		this.townText.setOnClickListener(this);
	}

	@Override
	public final View createView() {
		return GameConfig.getActivityProxy().inflate(R.layout.alert_holy_fief);
	}

	@Override
	public final void onClick(View view) {
		// Identity checks against the three stored rows; any other view does nothing.
		if (view == this.holyText) {
			new FiefList(1).refresh();
			dialog.dismiss();
		} else if (view == this.famousText) {
			new FiefList(2).refresh();
			dialog.dismiss();
		} else if (view == this.townText) {
			new TownSearchDialog().show();
			dialog.dismiss();
		}
	}
}
