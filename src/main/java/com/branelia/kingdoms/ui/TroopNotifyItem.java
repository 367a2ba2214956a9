/*
 * Troop notification row. bindView shows the given icon and the troop name, and a tap opens a
 * dialog with the current server time above the stored message.
 */
package com.branelia.kingdoms.ui;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.ConfirmAlertDialog;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.Date;

final class TroopNotifyItem implements NotifyItem {
    final NotifyPanel notifier;
    /**
     * Key that NotifyPanel.removeTroopNotify compares with equals, so it must not be null.
     */
    String troopName;
    private String message;
    private int iconRes;

    public TroopNotifyItem(NotifyPanel notifier, String troopName, String message, int iconRes) {
        this.notifier = notifier;
        this.troopName = troopName;
        this.message = message;
        this.iconRes = iconRes;
    }

    @Override
    public final void onAction() {
        Date date = new Date(GameConfig.getServerTimeMillis());
        String time = DateFormats.dateTimeFormat.format(date);
        // The time string and the message are joined with an HTML line break, and the dialog gets
        // no callback.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog("", time + "<br/>" + this.message, null);
        dialog.show();
    }

    @Override
    public final void bindView(View view) {
        // iconRes is a drawable resource id, loaded through the host before it is set on the row.
        ViewUtil.setBackground(view, R.id.icon, this.notifier.host.loadDrawableRes(this.iconRes));
        ViewUtil.setText(view, R.id.msg, CsvParser.truncate(this.troopName, 16));
    }
}
