/*
 * Row state for ProvinceAdapter: the name view and the province last bound to the row.
 */
package com.branelia.kingdoms.ui.alert;

import android.widget.TextView;

import com.branelia.kingdoms.cache2.Province;

final class ProvinceViewHolder {
	final ProvinceAdapter owner;
	public TextView nameText;
	public Province province;
	
	ProvinceViewHolder(ProvinceAdapter owner) {
		this.owner = owner;
	}
}
