/*
 * Top-level search menu with six buttons. onClick matches the tapped view against the stored
 * buttons by identity. Three buttons open another search dialog: by user id, by city, or by
 * coordinates. Favourites and sheep open a FiefList with type 0 or 4, and holy opens the holy fief
 * menu. Views that match no button are ignored.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class FiefSearchDialog extends BaseAlertDialog implements
		View.OnClickListener {
	private Button userIdButton;
	private Button cityButton;
	private Button idxButton;
	private Button favorButton;
	private Button holyButton;
	private Button sheepButton;
	
	public FiefSearchDialog() {
		super("查  找", 1);
		initViews();
		ViewUtil.decorate((TextView) this.content.findViewById(R.id.mode));
		this.userIdButton = (Button) this.content.findViewById(R.id.userId);
		ViewUtil.decorate(this.userIdButton);
		this.userIdButton.setOnClickListener(this);
		this.cityButton = (Button) this.content.findViewById(R.id.city);
		ViewUtil.decorate(this.cityButton);
		this.cityButton.setOnClickListener(this);
		this.idxButton = (Button) this.content.findViewById(R.id.idx);
		ViewUtil.decorate(this.idxButton);
		this.idxButton.setOnClickListener(this);
		this.favorButton = (Button) this.content.findViewById(R.id.favor);
		ViewUtil.decorate(this.favorButton);
		this.favorButton.setOnClickListener(this);
		this.holyButton = (Button) this.content.findViewById(R.id.holy);
		ViewUtil.decorate(this.holyButton);
		this.holyButton.setOnClickListener(this);
		this.sheepButton = (Button) this.content.findViewById(R.id.sheep);
		ViewUtil.decorate(this.sheepButton);
		this.sheepButton.setOnClickListener(this);
	}

	@Override
	public final View createView() {
		return GameConfig.getActivityProxy().inflate(
				R.layout.alert_fief_search);
	}

	@Override
	public final void onClick(View view) {
		if (view == this.userIdButton) {
			// For the three dialog routes, this dialog is dismissed before the next one is shown.
			dialog.dismiss();
			new UserSearchDialog().show();
		} else if (view == this.cityButton) {
			dialog.dismiss();
			new CitySearchDialog().show();
		} else if (view == this.idxButton) {
			dialog.dismiss();
			new CoordSearchDialog().show();
		} else if (view == this.favorButton) {
			// With no favourites an alert is shown instead of an empty list, and the menu closes
			// in either case.
			if (GameState.hasFavorites()) {
				new FiefList(0).refresh();
			} else {
				controller.alert("没有收藏领地!");
			}
			dialog.dismiss();
		} else if (view == this.holyButton) {
			// Here the next dialog opens first and this one is dismissed afterwards.
			new HolyFiefSearchDialog().show();
			dialog.dismiss();
		} else if (view == this.sheepButton) {
			new FiefList(4).refresh();
			dialog.dismiss();
		}
	}
}
