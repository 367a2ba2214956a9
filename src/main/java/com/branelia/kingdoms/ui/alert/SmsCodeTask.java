package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.protos.User;

class SmsCodeTask extends BackgroundTask {
    final AccountBindDialog owner;

    private User user;

    private String email;

    public SmsCodeTask(AccountBindDialog activity, User user, String email) {
        this.owner = activity;
        this.user = user;
        this.email = email;
    }

    @Override
    protected void request() throws GameException {
        ServerApi.connect().sendMessage(user, email);
    }

    @Override
    protected void onSuccess() {
        owner.controller.showMessage("您的验证码已经通过短信发送", owner);
    }

    @Override
    protected String getProgressText() {
        return "";
    }

    @Override
    protected String getFailText() {
        return "";
    }
}
