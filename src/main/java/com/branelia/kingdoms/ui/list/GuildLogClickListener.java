/*
 * Handles a tap on a log avatar by asking the activity proxy to show the entry's user. onClick
 * reads only the log, not the adapter.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.GuildLog;
import com.branelia.kingdoms.settings.GameConfig;

final class GuildLogClickListener implements View.OnClickListener {

	final GuildLogAdapter adapter;
	final GuildLog log;
	
	GuildLogClickListener(GuildLogAdapter adapter, GuildLog log) {
		this.adapter = adapter;
		this.log = log;
	}
	
	@Override
	public void onClick(View v) {
		GameConfig.getActivityProxy().show(log.getUser());
	}

}
