package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache2.Task;

/** What to do with a player: look at their fiefs or put them on the black list. */
public final class PlayerOptionDialog extends MessageDialog {
	public PlayerOptionDialog(final Task player) {
		super(player.getLabel());
		setMessage("请选择操作");
		setButton(0, "查看领地", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				new FiefList(player).refresh();
			}
		});
		setButton(1, "加入黑名单", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				new BlackListConfirmDialog(player).show();
			}
		});
		setButton(2, "关闭", closeListener);
	}
}
