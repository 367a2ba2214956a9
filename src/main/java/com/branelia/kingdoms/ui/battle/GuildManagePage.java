/*
 * Lists a guild's members through an inline common_item adapter that shows each label and level.
 * open(Family) must run first, because getRightView and getServerData read guild. The left header
 * button always opens the invite list, the right one appears only for the leader, and tapping a
 * member shows that user through the controller.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.window.BaseListPage;
import com.branelia.kingdoms.window.TextButton;

/** The guild's members (name, level); 正在邀请 lists the invites, the leader can invite. */
public final class GuildManagePage extends BaseListPage {
	Family guild;

	public void open(Family guild) {
		this.guild = guild;
		open();
	}

	@Override
	protected void findView() {
		adapter = new BaseListAdapter() {
			public int getLayoutId() {
				return R.layout.common_item;
			}

			public void bindView(View view, Object item, int position) {
				User t = (User) item;
				ViewUtil.setText(view, R.id.name, t.getLabel());
				ViewUtil.setText(view, R.id.value, "Lv" + t.getLevel());
			}
		};
		setTitle("家族成员");
	}

	@Override
	public void show() {
		super.show();
		firstPage();
	}

	@Override
	protected View getLeftView() {
		return new TextButton("正在邀请", new ManageMembersButtonListener(this)).getView();
	}

	@Override
	protected View getRightView() {
		// Anyone but the guild's leader gets null here, so no invite button appears.
		if (guild.getInfo().getLeader() != GameState.playerData.getUserId())
			return null;
		return new TextButton("邀请成员", new ManageInviteButtonListener(this)).getView();
	}

	@Override
	protected BaseListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void handleItem(Object item) {
		controller.show((User) item);
	}

	/** All members in one page: the guild's member ids looked up as users. */
	@Override
	public void getServerData(PageData data) throws GameException {
		// Every member id is resolved through userCache in one page, and the total equals the
		// member count, so the first page already covers the whole list.
		data.setResult(GameConfig.userCache.getUsers(guild.getMembers()));
		data.setTotal(guild.getMembers().size());
	}
}
