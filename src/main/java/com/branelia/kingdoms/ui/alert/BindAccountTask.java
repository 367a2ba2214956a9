/*
 * Sends an account bind request in the background for the account bind dialog. After the server
 * accepts it, the task stores the bound value on the local player data, closes the dialog, shows
 * the matching success tip, saves the player to the file cache and fires the dialog's callback if
 * one is set. The type value picks which player field gets the account string, while mode and
 * extra go only to the server call.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.BindResp;
import com.branelia.kingdoms.protocol.MessageType;

class BindAccountTask extends BackgroundTask {
    final AccountBindDialog owner;

    private MessageType user;

    private int type;

    private String account;

    private int mode;

    private int extra;

    private BindResp result;

    public BindAccountTask(AccountBindDialog dialog, MessageType user, int type, String account,
            int mode, int extra) {
        this.owner = dialog;
        this.user = user;
        this.type = type;
        this.account = account;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    protected void execute() throws GameException {
        // The response is kept in a field so onSuccess can read its user info.
        result = ServerApi.connect().bindAccount(user, account, mode, extra);
    }

    @Override
    protected void onSuccess() {
        host.updateUI(result.getUserInfo());
        // 1, 2: e-mail; 3, 4: mobile phone; 5: real-name authentication
        if (type == 1
                || type == 2)
            GameState.playerData.setEmail(account);
        else if (type == 3
                || type == 4)
            GameState.playerData.setMobile(account);
        else if (type == 5)
            GameState.playerData.setIdCard(account);
        owner.dismiss();
        new BindResultTip().showBindResult(type);
        // The save runs after the player field is set, so the cached user already holds the newly
        // bound value.
        host.getFileCache().saveUser(GameState.playerData);
        if (owner.callback != null)
        	owner.callback.onCallback();
    }

    @Override
    protected String getLoadingMessage() {
        return "正在绑定，请稍后...";
    }

    @Override
    protected String getFailMessage() {
        return "";
    }
}
