/*
 * Offers two gender buttons, labelled from the first two entries of GameConfig.sexNames, plus a 不限
 * button. Each button writes its choice into the field and dismisses.
 */
package com.branelia.kingdoms.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.MessageDialog;

/** Picks the gender to search for into the given field: text and tag (0 any, i+1 sexNames[i]). */
public final class GenderSelectDialog extends MessageDialog {
	public GenderSelectDialog(final TextView field) {
		super("选择性别");
		setMessage("请选择要查找的玩家性别");
		for (int i = 0; i < 2; i++) {
			// A fresh final copy on each pass gives every listener its own tag, 1 or 2; the loop
			// variable itself could not be captured.
			final int tag = i + 1;
			setButton(i, GameConfig.sexNames[i], new View.OnClickListener() {
				public void onClick(View v) {
					field.setText(GameConfig.sexNames[tag - 1]);
					field.setTag(tag);
					dismiss();
				}
			});
		}
		// Slot 2 goes to 不限, after slots 0 and 1 used by the loop.
		setButton(2, "不限", new View.OnClickListener() {
			public void onClick(View v) {
				field.setText("不限");
				field.setTag(0);
				dismiss();
			}
		});
	}
}
