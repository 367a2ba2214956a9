/*
 * Lists the cities of one province inside the city search dialog; tapping a row closes the dialog
 * and moves the game map to that city. Rows are recycled: getView inflates a row and attaches a
 * CityViewHolder only for new views, and bindView rewrites the holder's city and name on every
 * call, so onClick reads the city currently shown.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.City;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.map.GameMapView;
import com.branelia.kingdoms.ui.map.core.MapPoint;

public final class CityAdapter extends BaseListAdapter implements
		View.OnClickListener {
	final CitySearchDialog owner;

	public CityAdapter(CitySearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.city_item;
	}

	@Override
	public final void bindView(View view, Object item, int position) {
		City city = (City) getItem(position);
		// The region id picks a string array and the city index is 1-based, so index 1 reads
		// element 0.
		String cityName = GameConfig.getStringArrayById(city.getRegionId())[(city
				.getIndex() - 1)];
		CityViewHolder holder = (CityViewHolder) view.getTag();
		holder.city = ((City) getItem(position));
		ViewUtil.setRichText(
				holder.nameText,
				"<font color='"
						+ GameConfig.getActivityProxy().getColorText(
								R.color.k7_color6) + "'>" + cityName
						+ "</font>");
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = GameConfig.getActivityProxy().inflate(R.layout.city_item);

			CityViewHolder holder = new CityViewHolder(this);
			holder.nameText = ((TextView) view.findViewById(R.id.province));
			view.setTag(holder);
			view.setOnClickListener(this);
		}
		bindView(view, getItem(position), position);
		return view;
	}

	@Override
	public final void onClick(View view) {
		owner.dismiss();
		
		City city = ((CityViewHolder) view.getTag()).city;
		MapPoint mp = new MapPoint(city.getX(), city.getY());
		GameMapView mapView = GameConfig.getActivityProxy()
				.getMapView();
		int longitude = mp.getLongitude();
		int latitude = mp.getLatitude();
		// 坐标换算为地图格子索引（高 32 位与低 32 位各一个分量）
		long index = (long) ((int) (longitude / 1E06F * 3600.0F) / 4) << 32
				| (int) (latitude / 1E06F * 3600.0F) / 4;
		// Each coordinate is multiplied by 3600/1e6, divided by 4 and then by 250. For example,
		// longitude 2,000,000 gives 7200, then 1800, then 7 after integer division; that value
		// goes in the high 32 bits.
		mapView.moveTo((long) ((int) (index >> 32) / 250) << 32
				| (int) (index & ~0L) / 250, false, true);
	}
}
