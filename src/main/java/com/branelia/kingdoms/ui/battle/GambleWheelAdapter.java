/*
 * Wheel adapter that draws each of the dialog's items as an image plus a "×count" label. It reuses
 * the passed-in view when there is one and inflates a new one otherwise. The count is zero while
 * items is null.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.model.GambleItem;
import com.branelia.kingdoms.model.ItemData;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.ui.wheel.WheelAdapter;

final class GambleWheelAdapter extends WheelAdapter {
	final GambleDialog owner;

	GambleWheelAdapter(GambleDialog dialog) {
		owner = dialog;
	}

	@Override
	public final int getCount() {
		return owner.items != null ? owner.items.size() : 0;
	}

	@Override
	public final View getView(int index, View convertView) {
		if (convertView == null)
			convertView = owner.controller.inflate(R.layout.gamble_content);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		TextView tv = (TextView) convertView.findViewById(R.id.cnt);
		GambleItem c = owner.items.get(index);
		// Type 2 takes its image from the item's own data. Type 1 looks the image up in the
		// lottery config by id; on a lookup error the stack trace is printed and the image is left
		// unchanged.
		if (2 == c.getType()) {
			if (c.getItem() != null)
				new ImageLoader(c.getItem().getImage(), img);
		} else if (1 == c.getType()) {
			ItemData sc = null;
			try {
				sc = (ItemData) GameConfig.lotteryConfig.search(Integer.valueOf(c.getId()));
				new ImageLoader(sc.getImage(), img);
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
		tv.setText("×" + c.getCount());
		return convertView;
	}
}
