/*
 * Searches for one player by a typed id, with the dialog acting as its own 查找 listener. The click
 * parses the field and runs a BackgroundTask that fetches the user. A hit closes this dialog and
 * opens that user's fief list; a miss shows an alert and leaves the dialog open for another try.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

/** Finds a player by id and lists that player's fiefs. */
public final class UserSearchDialog extends BaseAlertDialog implements View.OnClickListener {
	public UserSearchDialog() {
		super("按玩家ID查找", 0);
		ViewUtil.setText(content, R.id.msg, "请输入玩家ID");
		setButton(1, "查找", this);
		setButton(2, "关闭", closeListener);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_input);
	}

	public final void onClick(View v) {
		// The id is parsed on the click, before the task starts, so the task itself never reads
		// the view.
		final int userId = CsvParser.parseInt(((EditText) content.findViewById(R.id.input)).getText().toString());
		new BackgroundTask() {
			private List<User> users;

			protected void execute() throws GameException {
				// users is set here and read by onSuccess().
				users = GameConfig.userCache.getUsers(Arrays.asList(Integer.valueOf(userId)));
			}

			protected void onSuccess() {
				if (users.isEmpty()) {
					controller.alert("没有找到该玩家");
				} else {
					dismiss();
					// Only the first returned user is used.
					new FiefList(users.get(0)).refresh();
				}
			}

			protected String getLoadingMessage() {
				return "查找玩家";
			}

			protected String getFailMessage() {
				return "查找玩家失败";
			}
		}.start();
	}
}
