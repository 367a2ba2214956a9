/*
 * Shows a two-line success prompt after an account bind, picked by the bind type. Each line is
 * wrapped in a font tag whose colour comes from a colour resource: the first line holds the
 * headline and the second says what the bind now allows. Types 1, 3 and 5 each have their own
 * texts, types 2 and 4 share one branch, and any other type shows nothing.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;

public final class BindResultTip {
    /**
     * Holds the type passed to the last showBindResult call; it is read only inside that call.
     */
    private int bindType;

    public final void showBindResult(int bindType) {
        this.bindType = bindType;
        // Type 1 reports a bound e-mail that lets the account be recovered from the login screen.
        // Type 3 reports a bound phone that can reset the bound e-mail or phone. Type 5 reports
        // real-name authentication, which lets a lost or stolen account be appealed on the
        // official site.
        if (this.bindType == 1)
            GameConfig
                    .getActivityProxy()
                    .showPrompt("<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color4) + "'>绑定邮箱成功！</font>",
                            "<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color6)
                                    + "'>今后可以在登录界面找回账号了</font>", true);
        else if (this.bindType == 2 || bindType == 4)
            GameConfig
                    .getActivityProxy()
                    .showPrompt("<font color='"
                            + GameConfig.getActivityProxy().getColorText(R.color.k7_color4)
                            + "", "<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color6) + "", true);
        else if (this.bindType == 3)
            GameConfig
                    .getActivityProxy()
                    .showPrompt("<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color4) + "'>绑定手机成功！</font>",
                            "<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color6)
                                    + "'>今后可以重置你绑定的邮箱或手机了</font>", true);
        else if (this.bindType == 5)
            GameConfig
                    .getActivityProxy()
                    .showPrompt("<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color4) + "'>实名认证成功！</font>",
                            "<font color='"
                                    + GameConfig.getActivityProxy().getColorText(
                                            R.color.k7_color6)
                                    + "'>当今后您的账号丢失或被盗时，可以去官网进行账号申诉了</font>",
                            true);
    }
}
