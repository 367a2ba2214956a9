/*
 * Builds friend rows with the view holder pattern: new rows are inflated and their views looked up
 * once into a FriendItemHolder kept in the tag, and recycled rows reuse it. Each bind fills
 * avatar, name, level, clan and country and attaches fresh listeners for the row and its chat
 * button.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class FriendListAdapter extends BaseListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.friend_list_item;
	}

	/**
	 * getView is overridden and binds rows itself, so this stays empty.
	 */
	@Override
	public void bindView(View view, Object item, int num) {

	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FriendItemHolder holder;
		// No recycled row is available, so one is inflated.
		if(null == convertView){
			convertView = GameConfig.getActivityProxy().inflate(R.layout.friend_list_item);
			holder = new FriendItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.levelView = (TextView) convertView.findViewById(R.id.level);
			holder.guildView = (TextView) convertView.findViewById(R.id.guild);
			holder.countryView = (TextView) convertView.findViewById(R.id.country);
			holder.chatButton = (Button) convertView.findViewById(R.id.chatBtn);
			convertView.setTag(holder);
		}else{
			holder = (FriendItemHolder) convertView.getTag();
		}
		
		FriendEntry item = (FriendEntry) getItem(position);
		User player = item.getUser();
		// The avatar is requested at 75 scaled-density units per side; with scaledDensity 2 that
		// is 150 by 150.
		new AvatarLoader(player, holder.icon,
				75 * GameConfig.scaledDensity, 
				75 * GameConfig.scaledDensity);
		ViewUtil.setText(holder.nameView, player.getLabel());
		ViewUtil.setText(holder.levelView, "Lv:" + player.getLevel());
		// Clan and country may be null; each then gets its fallback text instead of a name, so a
		// recycled row never keeps the previous friend's value.
		if(null != item.getClan()){
			ViewUtil.setText(holder.guildView, "家族:" + item.getClan().getName());
		}else{
			ViewUtil.setText(holder.guildView, "家族:无");
		}
		if(null != item.getCountry()){
			ViewUtil.setText(holder.countryView, "国家:" + item.getCountry().getName());
		}else{
			ViewUtil.setText(holder.countryView, "国家:无");
		}
		convertView.setOnClickListener(new FriendDetailListener(this, item));
		holder.chatButton.setOnClickListener(new ChatFriendListener(this, player));
		return convertView;
	}
	
}
