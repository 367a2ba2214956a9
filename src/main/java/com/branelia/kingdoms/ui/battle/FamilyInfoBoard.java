/*
 * An edit form for a guild's name and announcement. open(Family) stores the family and its
 * GuildInfo before opening. findView adds two alert_input rows and the save button, setViewInfo
 * fills the inputs from info, and a click checks the name and then starts SaveFamilyInfoTask with
 * both texts.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.protocol.GuildInfo;
import com.branelia.kingdoms.util.ViewUtil;

/** The leader's form for the guild's name and announcement; 保存 sends them. */
public final class FamilyInfoBoard extends BaseDialog implements View.OnClickListener {
	Family family;
	private GuildInfo info;
	private View nameRow;
	private View noticeRow;

	public void open(Family family) {
		this.family = family;
		this.info = family.getInfo();
		open();
	}

	void setInfo(GuildInfo info) {
		this.info = info;
	}

	@Override
	protected void findView() {
		setTitle("编辑家族信息");
		nameRow = setContentLayout(R.layout.alert_input);
		ViewUtil.setText(nameRow, R.id.msg, "家族名称");
		noticeRow = setContentLayout(R.layout.alert_input);
		ViewUtil.setText(noticeRow, R.id.msg, "家族公告");
		setButton("保存", this);
	}

	@Override
	protected void setViewInfo() {
		ViewUtil.setText(nameRow, R.id.input, info.getName());
		ViewUtil.setText(noticeRow, R.id.input, info.getAnnouncement());
	}

	@Override
	public void onClick(View v) {
		// Only the name is trimmed and required; the announcement is sent as typed, even when
		// empty.
		String name = ViewUtil.getText(nameRow, R.id.input).trim();
		if (name.length() == 0)
			controller.alert("请输入家族名称");
		else
			new SaveFamilyInfoTask(this, name, ViewUtil.getText(noticeRow, R.id.input)).start();
	}
}
