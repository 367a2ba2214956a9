/*
 * Asks the server in the background to text a verification code to the given mobile number for the
 * bind dialog's user.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.protocol.MessageType;

class SmsCodeTask extends BackgroundTask {
    final AccountBindDialog owner;

    private MessageType user;

    private String mobile;

    public SmsCodeTask(AccountBindDialog dialog, MessageType user, String mobile) {
        this.owner = dialog;
        this.user = user;
        this.mobile = mobile;
    }

    @Override
    protected void execute() throws GameException {
        ServerApi.connect().sendSmsCode(user, mobile);
    }

    @Override
    protected void onSuccess() {
        // Tells the player that the verification code has been sent by SMS.
        owner.controller.alert("您的验证码已经通过短信发送");
    }

    @Override
    protected String getLoadingMessage() {
        return "";
    }

    @Override
    protected String getFailMessage() {
        return "";
    }
}
