/*
 * Builds one row per guild log entry. Each row has the entry user's avatar and the entry text as
 * rich text. Rows are recycled through GuildLogViewHolder, found in the view tag. Tapping the
 * avatar opens that user through a GuildLogClickListener.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.GuildLog;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class GuildLogAdapter extends BaseListAdapter {
	@Override
	public int getLayoutId() {
		return R.layout.guild_log_line;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GuildLogViewHolder holder;
		if (view == null) {
			view = GameConfig.getActivityProxy().inflate(R.layout.guild_log_line);
			holder = new GuildLogViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.description = (TextView) view.findViewById(R.id.desc);
			view.setTag(holder);
		} else {
			holder = (GuildLogViewHolder) view.getTag();
		}

		GuildLog log = (GuildLog) getItem(position);
		// No size is passed here, unlike the invite rows, which request 81 scaled units.
		new AvatarLoader(log.getUser(), holder.icon);
		// The listener is replaced on each bind so that a recycled row opens the current entry's
		// user.
		holder.icon.setOnClickListener(new GuildLogClickListener(this, log));
		ViewUtil.setRichText(holder.description, log.getDesc());
		return view;
	}

	@Override
	public void bindView(View itemView, Object item, int position) {
		
	}
}
