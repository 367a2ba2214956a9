/*
 * Shows lucky machine results as rows with the winner's avatar and a rich-text description.
 * getView inflates or reuses a row, caches the icon and text views in a LuckyViewHolder tag, then
 * calls bindView.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.MachinePlayResult;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class LuckyListAdapter extends BaseListAdapter {
	
	@Override
	public int getLayoutId() {
		return R.layout.lucky_list;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		// The item is re-read by position rather than taken from the argument, so getItem's
		// clamping applies.
		MachinePlayResult info = (MachinePlayResult)getItem(position);
		
		// The tag must be a LuckyViewHolder, so bindView works only on views built by this
		// getView.
		LuckyViewHolder vh = (LuckyViewHolder)view.getTag();
        // The avatar is sized 81 scaled-density units per side.
        new AvatarLoader(info.getWinner(), vh.icon,
        		GameConfig.scaledDensity*81.0F,
        		GameConfig.scaledDensity*81.0F);
        ViewUtil.setRichText(vh.info, info.getFullText());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LuckyViewHolder itemHolder;
		
		if (convertView == null) {
			view = GameConfig.getActivityProxy().inflate(getLayoutId());
			
			itemHolder = new LuckyViewHolder();
			itemHolder.icon = (ImageView) view.findViewById(R.id.icon);
			itemHolder.info = (TextView) view.findViewById(R.id.info);
			view.setTag(itemHolder);
		} else {
			view = convertView;
			itemHolder = (LuckyViewHolder) view.getTag();
		}
		
		bindView(view, getItem(position), position);
		
		return view;
	}
}
