package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Target;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.ui.list.BaseListAdapter;

public final class RoleListPanel extends BaseWindow {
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
		// The list is rebuilt from cached roles on each show, so rows for removed roles are
		// dropped.
		this.adapter.clear();
		this.adapter.addAll(GameState.roles.get(this.target.getId()));
		this.adapter.notifyDataSetChanged();
		super.onShow();
	}

	@Override
	protected final void initView() {
		super.setTitle("战役列表");
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		RoleAdapter roleAdapter = new RoleAdapter(this);
		roleAdapter.addAll(GameState.roles.get(this.target.getId()));
		return roleAdapter;
	}
}
