/*
 * Takes the city search dialog back from its city list to the province list by restoring the
 * prompt, removing the back header and reattaching the province adapter.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.util.ViewUtil;

final class CityHeaderClickListener implements View.OnClickListener {
	final CitySearchDialog owner;

	CityHeaderClickListener(CitySearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ViewUtil.setText(owner.content, R.id.mode, "--请选择省份--");
		owner.listView.removeHeaderView(owner.headerView);
		owner.listView.setAdapter(owner.provinceAdapter);
		owner.provinceAdapter.notifyDataSetChanged();
	}
}
