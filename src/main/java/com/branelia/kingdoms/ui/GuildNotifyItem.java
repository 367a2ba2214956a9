/*
 * Row for a clan message. The flags isInvite, isKicked and isPromoted are checked in that order
 * and pick the row text and the tap action, so the first true flag wins. An invite opens a
 * ClanDialog for the entry, a kick or promotion shows the entry's message through the activity
 * proxy's alert, and with no flag set a tap does nothing.
 */
package com.branelia.kingdoms.ui;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.ClanDialog;
import com.branelia.kingdoms.util.ViewUtil;

final class GuildNotifyItem implements NotifyItem {
    final NotifyPanel notifier;
    private ClanEntry guildMessage;

    public GuildNotifyItem(NotifyPanel notifier, ClanEntry guildMessage) {
        this.notifier = notifier;
        this.guildMessage = guildMessage;
    }

    @Override
    public final void onAction() {
        if (this.guildMessage.isInvite()) {
            (new ClanDialog(this.guildMessage)).show();
        } else if (this.guildMessage.isKicked()) {
            GameConfig.getActivityProxy().alert(this.guildMessage.getMessage());
        } else if (this.guildMessage.isPromoted()) {
            GameConfig.getActivityProxy().alert(this.guildMessage.getMessage());
        }
    }

    @Override
    public final void bindView(View view) {
        ViewUtil.setBackground(view, R.id.icon, R.drawable.notify_guild);
        // For a null entry or guild only the icon is set, and the message keeps the inflated
        // layout's text; the same happens when no flag is set.
        if (guildMessage != null && guildMessage.getGuild() != null) {
            if (guildMessage.isInvite()) {
                String inviteText = guildMessage.getGuild().getName() + "邀请您加入";
                ViewUtil.setText(view, R.id.msg, inviteText);
            } else if (guildMessage.isKicked()) {
                String kickText = "您已被踢出家族:" + guildMessage.getGuild().getName();
                ViewUtil.setText(view, R.id.msg, kickText);
            } else if (guildMessage.isPromoted()) {
                String leaderText = "您已成为" + guildMessage.getGuild().getName() + "族长";
                ViewUtil.setText(view, R.id.msg, leaderText);
            }

        }
    }
}
