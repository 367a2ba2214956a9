/*
 * A NotifyPanel row for an event. bindView gives it a fixed icon and message, and onAction opens a
 * confirm dialog with the event's start and end times and its level range.
 */
package com.branelia.kingdoms.ui;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.protocol.ActivityInfo;
import com.branelia.kingdoms.ui.alert.ConfirmAlertDialog;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.Date;

/** Row announcing an event: its dates and level range. */
final class NoticeNotifyItem implements NotifyItem {
	final NotifyPanel notifier;
	private final ActivityInfo notice;

	NoticeNotifyItem(NotifyPanel notifier, ActivityInfo notice) {
		this.notifier = notifier;
		this.notice = notice;
	}

	@Override
	public final void onAction() {
		// Start and end times are in seconds and are multiplied by 1000 into milliseconds for
		// Date; the text uses <br/> to break the line in the dialog.
		String text = "活动时间: " + DateFormats.dateTimeFormat.format(new Date(notice.getStartTime() * 1000))
				+ " - " + DateFormats.dateTimeFormat.format(new Date(notice.getEndTime() * 1000))
				+ "<br/>等级: " + notice.getMinLevel() + " - " + notice.getMaxLevel();
		new ConfirmAlertDialog("", text, null).show();
	}

	@Override
	public final void bindView(View view) {
		// Every event row looks the same; which event it is shows only in the dialog.
		ViewUtil.setBackground(view, R.id.icon, R.drawable.notify_notice);
		ViewUtil.setText(view, R.id.msg, "新活动开始了");
	}
}
