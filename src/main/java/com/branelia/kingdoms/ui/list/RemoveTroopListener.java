package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.User;

final class RemoveTroopListener implements View.OnClickListener {
	
	final TroopAdapter adapter;
	private User troop;
	
	public RemoveTroopListener(TroopAdapter adapter, User troop){
		this.adapter = adapter;
		this.troop = troop;
	}

	@Override
	public final void onClick(View v) {
		// Drops the troop from the adapter's rows, its troops collection and GameState.chats, then
		// refreshes so the row disappears.
		adapter.removeItem(troop);
		adapter.troops.remove(troop.getUserId());
		GameState.chats.removeMessages(troop.getUserId().intValue());
		adapter.notifyDataSetChanged();
	}

}
