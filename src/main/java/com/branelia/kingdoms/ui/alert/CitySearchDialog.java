/*
 * Builds a two-level city picker. The constructor turns country config entries into provinces,
 * each with its cities, and shows them through ProvinceAdapter. A province tap fills cityAdapter
 * and adds headerView as a back row, and a tap on that header restores the province list. The
 * helper classes read and write these package-visible fields directly.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.ListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.cache2.Province;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class CitySearchDialog extends BaseAlertDialog {
	CityAdapter cityAdapter = new CityAdapter(this);
	Callback dismissListener = new DismissListener(this);
	ListView listView;
	ProvinceAdapter provinceAdapter;
	View headerView;

	public CitySearchDialog() {
		super("按城市查找", 2);
		initViews();
		this.listView = (ListView) this.content.findViewById(R.id.listView);
		java.util.ArrayList provinceAry = new java.util.ArrayList();
		java.util.ArrayList localInfoAry = com.branelia.kingdoms.cache.GameConfig.countryConfig.getAll();
		for (int i = 0; i < localInfoAry.size(); i++) {
			Info info = (Info) localInfoAry.get(i);
			// Keeps ids 1 to 32 only, so the id minus one is a valid index from 0 to 31 into
			// provinceNames.
			if (info.getId() - 1 >= 0 && info.getId() - 1 <= 31) {
				Province province = new Province();
				province.setId(info.getId() - 1 + 1);
				province.setName(GameConfig.provinceNames[(info.getId() - 1)]
						+ " (" + info.getName() + ")");
				province.setCities((java.util.ArrayList) com.branelia.kingdoms.cache.GameConfig.cityConfig
						.getCities(info.getId()));
				provinceAry.add(province);
			}
		}
		this.provinceAdapter = new ProvinceAdapter(this);
		this.provinceAdapter.addAll(provinceAry);
		this.listView.setAdapter(this.provinceAdapter);
		this.provinceAdapter.notifyDataSetChanged();
		// Inflated once here, but attached to the list only after a province is chosen.
		this.headerView = this.controller.inflate(R.layout.city_item);
		ViewUtil.setArrowIcon(this.headerView, R.id.arrow);
		this.headerView.setOnClickListener(new CityHeaderClickListener(this));
	}

	@Override
	public final View createView() {
		return GameConfig.getActivityProxy()
				.inflate(R.layout.alert_search_city);
	}
}
