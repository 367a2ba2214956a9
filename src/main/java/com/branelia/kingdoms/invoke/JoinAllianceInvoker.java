/*
 * Answers a guild invitation with the given mode, and mode 1 is handled as joining. In that case
 * execute stores the guild id in the guild cache and refreshes it. onSuccess then goes back, loads
 * the guild page and shows a welcome dialog with the guild name in a colored font tag. Any other
 * mode only shows a toast with the colored name.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Clan;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.CommonAlertDialog;
import com.branelia.kingdoms.ui.battle.GuildInfoPage;

public final class JoinAllianceInvoker extends BackgroundTask {
    private Clan invite;
    private int mode;
    private String text;

    public JoinAllianceInvoker(Clan invite, int mode) {
        this.invite = invite;
        this.mode = mode;
        if (mode == 1) {
            text = "";
        } else {
            text = "";
        }
    }

    @Override
    protected final void execute() throws GameException {
        ServerApi.connect().answerGuildInvite(invite.getId(), mode);

        // For modes other than 1, only the server call runs and the local guild cache is left
        // untouched.
        if (mode == 1) {
            GameState.guildCache.setGuildId(invite.getId());
            GameState.guildCache.refresh(true);
        }
    }

    @Override
    protected final void onSuccess() {
        if (mode == 1) {
            host.goBack();
            new GuildInfoPage().loadGuild(invite.getId());
            String name = invite.getName();
            // The guild name is wrapped in a font tag using the text form of the k7_color9
            // resource, so the dialog content is HTML markup rather than plain text.
            String nameColor = "<font color='"
                    + GameConfig.getActivityProxy().getColorText(R.color.k7_color9) + "'>" + name + "</font>";
            String content = "" + nameColor + "家族的一员，快和您所属家族的成员打个招呼吧！";
            CommonAlertDialog alert = new CommonAlertDialog("加入家族成功", content, "", "");
            alert.show();
        } else {
            String name = invite.getName();
            String nameColor = "<font color='"
                    + host.getColorText(R.color.k7_color9) + "'>" + name + "</font>";
            host.showToast("" + nameColor + "");
        }
    }

    @Override
    protected final String getLoadingMessage() {
        return text;
    }

    @Override
    protected final String getFailMessage() {
        return text + "";
    }

}
