/*
 * Lists provinces in the city search dialog. A tap switches the shared ListView to that province's
 * cities, sets the prompt to ask for a city and shows the province name in the back header. Rows
 * are recycled through ProvinceViewHolder in the same way as the city list.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Province;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.list.BaseListAdapter;

final class ProvinceAdapter extends BaseListAdapter implements View.OnClickListener {
	final CitySearchDialog owner;
	
	ProvinceAdapter(CitySearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.province_item;
	}

	@Override
	public final void bindView(View view, Object item, int position) {
		Province province = (Province) getItem(position);
		ProvinceViewHolder holder = (ProvinceViewHolder) view.getTag();
		// The holder must be rebound on every call, because a recycled row may now show a
		// different province.
		holder.province = province;
		StringBuilder strBuilder = new StringBuilder(province.getName());
		ViewUtil.setText(holder.nameText, strBuilder.toString());
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = GameConfig.getActivityProxy()
					.inflate(R.layout.province_item);

			ProvinceViewHolder holder = new ProvinceViewHolder(this);
			holder.nameText = ((TextView) view.findViewById(R.id.province));
			
			view.setTag(holder);
			view.setOnClickListener(this);
		}
		bindView(view, getItem(position), position);
		return view;
	}

	@Override
	public final void onClick(View view) {
		Province province = ((ProvinceViewHolder) view.getTag()).province;
		ViewUtil.setText(owner.content, R.id.mode, "--请选择城市--");
		ViewUtil.setText(owner.headerView, R.id.province, province.getName());
		// Clearing first keeps cities from a previously chosen province out of the list.
		owner.cityAdapter.clear();
		owner.cityAdapter.addAll(province.getCities());
		// Older ListView versions reject addHeaderView once an adapter is set, so the adapter is
		// detached before the header is added and set again afterwards.
		owner.listView.setAdapter(null);
		owner.listView.addHeaderView(owner.headerView);
		owner.listView.setAdapter(owner.cityAdapter);
		owner.cityAdapter.notifyDataSetChanged();
	}
}
