/*
 * A dialog that reads a player id from an input field. It asks the server to invite that player
 * into the guild, then refreshes the panel and confirms.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;

/** Invites the player with the typed id into the guild. */
public final class GuildInviteDialog extends BaseAlertDialog implements View.OnClickListener {
	private final Family guild;

	public GuildInviteDialog(Family guild) {
		super("邀请成员", 0);
		this.guild = guild;
		ViewUtil.setText(content, R.id.msg, "请输入要邀请的玩家ID");
		setButton(0, "邀请", this);
		setButton(2, "取消", closeListener);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_input);
	}

	public final void onClick(View v) {
		// The id is parsed when the button is tapped and kept in the task, so the alert shows the
		// same id that was sent.
		final int userId = CsvParser.parseInt(((EditText) content.findViewById(R.id.input)).getText().toString());
		new BackgroundTask() {
			protected void execute() throws GameException {
				ServerApi.connect().inviteToGuild(guild.getId(), userId);
				// Marking the guild cache dirty after the invite makes later reads reload the
				// guild.
				GameState.guildCache.setDirty(true);
			}

			protected void onSuccess() {
				// The dialog closes before the panel refreshes and the alert shows.
				dismiss();
				controller.refreshPanel();
				controller.alert("已向玩家" + userId + "发出家族邀请");
			}

			protected String getLoadingMessage() {
				return "邀请成员";
			}

			protected String getFailMessage() {
				return "邀请失败";
			}
		}.start();
	}
}
