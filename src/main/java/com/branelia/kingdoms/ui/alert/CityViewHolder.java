/*
 * Row state for CityAdapter: the name view found at inflation and the city last bound.
 */
package com.branelia.kingdoms.ui.alert;

import android.widget.TextView;

import com.branelia.kingdoms.cache2.City;

final class CityViewHolder {
	final CityAdapter owner;
	public TextView nameText;
	public City city;
	
	CityViewHolder(CityAdapter owner) {
		this.owner = owner;
	}
}
