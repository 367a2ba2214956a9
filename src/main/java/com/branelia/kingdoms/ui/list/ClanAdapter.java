/*
 * Shows ClanEntry rows with name, a "Lv:" level and a rich-text description. getView does all the
 * binding itself through a ClanItemHolder kept in each row's tag, so bindView is left empty. Every
 * bind attaches a ClanActionListener built for that entry.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/** Clan rows: own clan, invitations and clans to apply to. */
public final class ClanAdapter extends BaseListAdapter {
	@Override
	public int getLayoutId() {
		return R.layout.clan_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ClanItemHolder holder;
		// A fresh view has its children looked up once and cached in the tag. A recycled view
		// reuses the cached holder, so its tag must be a ClanItemHolder from this adapter.
		if (view == null) {
			view = GameConfig.getActivityProxy().inflate(getLayoutId());
			holder = new ClanItemHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.levelView = (TextView) view.findViewById(R.id.level);
			holder.descView = (TextView) view.findViewById(R.id.desc);
			view.setTag(holder);
		} else
			holder = (ClanItemHolder) view.getTag();
		ClanEntry entry = (ClanEntry) getItem(position);
		ViewUtil.setText(holder.nameView, entry.getName());
		ViewUtil.setText(holder.levelView, "Lv:" + entry.getLevel());
		ViewUtil.setRichText(holder.descView, entry.getDesc());
		// Rebuilt on each bind so a recycled row acts on the entry it now shows.
		view.setOnClickListener(new ClanActionListener(this, entry));
		return view;
	}
}
