/*
 * Lists the battles cached in GameState.campaignBattles under one Target's id through a
 * CampaignAdapter. The base window gets a one-minute refresh interval, and createAdapter and
 * onShow both fill the rows from the same cache lookup.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Target;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.ui.list.BaseListAdapter;

public final class CampaignListPanel extends BaseWindow {
	private Target target;

	/**
	 * This refreshes at once. onShow and createAdapter both read the target id, so set it first.
	 */
	public final void setTarget(Target target) {
		this.target = target;
		refresh();
	}

	@Override
	protected final int getRefreshInterval() {
		// Refresh every 60,000 ms, which is one minute.
		return 60000;
	}

	@Override
	public final void onShow() {
		// The list is rebuilt from the cached battles on each show, so rows for removed battles are
		// dropped.
		this.adapter.clear();
		this.adapter.addAll(GameState.campaignBattles.get(this.target.getId()));
		this.adapter.notifyDataSetChanged();
		// The base show runs only after the rows have been replaced and the change announced.
		super.onShow();
	}

	@Override
	protected final void initView() {
		super.setTitle("战役列表");
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		CampaignAdapter campaignAdapter = new CampaignAdapter(this);
		// The adapter is filled when it is created, so the first display has rows before any
		// onShow.
		campaignAdapter.addAll(GameState.campaignBattles.get(this.target.getId()));
		return campaignAdapter;
	}
}
