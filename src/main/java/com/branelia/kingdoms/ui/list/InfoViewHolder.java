/*
 * Plain holder for an info row's panel, icon and text views; both constructors leave every field
 * null.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class InfoViewHolder {
	ViewGroup panel;
	ImageView icon;
	TextView titleText;
	TextView countText;
	TextView levelText;
	TextView valueText;

	private InfoViewHolder() {
	}

	InfoViewHolder(byte data) {
		this();
	}
}
