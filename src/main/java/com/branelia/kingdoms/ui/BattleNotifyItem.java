/*
 * Builds the battle rows of the notification panel and the confirm dialog each row opens. bindView
 * writes the row icon and plain text, and onAction builds an HTML message and a callback. Both
 * pick their branch from kind and from how the current user id in GameState.playerData compares
 * with the battle's attacker and defender ids. BattleNotifyTask creates the item on the UI thread,
 * NotifyPanel calls bindView once when it adds the row, and it calls onAction when the row is
 * tapped, after removing the row.
 */
package com.branelia.kingdoms.ui;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.alert.ConfirmAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * Battle notification row. The kind values 1, 2 and 3 pick the text, icon and dialog action. The
 * player's role comes from comparing the user id with the defender and attacker ids. Only kind 2
 * handles a null battle.
 */
final class BattleNotifyItem implements NotifyItem {
    /**
     * Panel that owns the row; it is passed on to every callback this item creates.
     */
    final NotifyPanel notifier;
    /**
     * Battle shown by the row, null only for kind 2. NotifyPanel.removeBattleNotify reads this
     * field directly to match rows by fief id, so it stays package-visible.
     */
    BattleInfo battle;
    /**
     * Selects the text, icon and dialog callback; a value other than 1, 2 or 3 gives an empty
     * dialog and leaves the row as inflated.
     */
    int kind;

    public BattleNotifyItem(NotifyPanel notifier, int kind, BattleInfo battle) {
        this.notifier = notifier;
        this.battle = battle;
        this.kind = kind;
    }

    @Override
    public final void onAction() {
        // These stay null and empty only on the default branch, where the dialog gets no callback
        // and no message.
        Callback callback = null;
        String message = "";
        // Used twice in each branch: first it holds the color from getColorText for the font
        // markup, then it is overwritten with the fixed string passed as the dialog's first
        // argument, so the message must be built before that second assignment.
        String tag;
        switch (this.kind) {
            case 1:
                // Kind 1 only tells the defender apart; an attacker or any other user gets the
                // second text.
                if (this.battle.getDefenderId() == GameState.playerData.getUserId()) {
                    tag = GameConfig.getActivityProxy()
                            .getColorText(R.color.k7_color4);
                    // Builds prefix + " <font color='C'>" + unit name + "</font> " + suffix; for
                    // unit name N and color C the result is the prefix, a space, N in color C, a
                    // space, then the suffix, and the dialog shows it as HTML.
                    message = "\u4f60\u7684"
                            + (" "
                            + "<font color='"
                            + tag
                            + "'>"
                            + this.battle
                            .getArmy()
                            .getUnitName()
                            + "</font>"
                            + " ")
                            + "\u5df2\u88ab\u5305\u56f4\uff0c\u8bf7\u4e0b\u4ee4\u8fdb\u653b";
                } else {
                    tag = GameConfig.getActivityProxy()
                            .getColorText(R.color.k7_color4);
                    message = "\u4f60\u7684\u90e8\u961f\u5df2\u5b8c\u6210\u5bf9"
                            + (" "
                            + "<font color='"
                            + tag
                            + "'>"
                            + this.battle
                            .getArmy()
                            .getUnitName()
                            + "</font>"
                            + " ")
                            + "\u7684\u5305\u56f4\uff0c\u8bf7\u4e0b\u4ee4\u8fdb\u653b";
                }

                tag = "\u67e5\u770b\u6218\u573a";
                // Kind 1 and kind 3 dialogs both open the battle view for this battle.
                callback = new BattleViewAction(this.notifier, this.battle);
                break;
            case 2:
                // A null battle means there is no battle record, so the fallback message opens the
                // encounter log instead.
                if (this.battle == null) {
                    message = "\u4f60\u7684\u9886\u5730\u88ab\u653b\u51fb\u4e86\uff0c\u8bf7\u67e5\u770b\u9047\u88ad\u65e5\u5fd7";
                    tag = "\u67e5\u770b\u65e5\u5fd7";
                    callback = new OpenEncounterLogAction(this.notifier, (byte) 0);
                } else {
                    // The attacker is checked before the defender, so a user matching both ids
                    // gets the attack text, and a user matching neither falls into the last
                    // branch.
                    if (this.battle.getAttackerId() == GameState.playerData.getUserId()) {
                        tag = GameConfig.getActivityProxy()
                                .getColorText(R.color.k7_color4);
                        message = "\u8fdb\u653b"
                                + (" "
                                + "<font color='"
                                + tag
                                + "'>"
                                + this.battle
                                .getArmy()
                                .getUnitName()
                                + "</font>"
                                + " ") + "\u7684\u6218\u6597\u7ed3\u675f\u4e86";
                    } else if (this.battle.getDefenderId() == GameState.playerData.getUserId()) {
                        tag = GameConfig.getActivityProxy()
                                .getColorText(R.color.k7_color4);
                        message = "\u9632\u5b88"
                                + (" "
                                + "<font color='"
                                + tag
                                + "'>"
                                + this.battle
                                .getArmy()
                                .getUnitName()
                                + "</font>"
                                + " ") + "\u7684\u6218\u6597\u7ed3\u675f\u4e86";
                    } else {
                        tag = GameConfig.getActivityProxy()
                                .getColorText(R.color.k7_color4);
                        message = "\u63f4\u52a9"
                                + (" "
                                + "<font color='"
                                + tag
                                + "'>"
                                + this.battle
                                .getArmy()
                                .getUnitName()
                                + "</font>"
                                + " ") + "\u7684\u6218\u6597\u7ed3\u675f\u4e86";
                    }

                    // Reached for every non-null battle of kind 2, whatever the role.
                    tag = "\u67e5\u770b\u9886\u5730";
                    // Unlike kinds 1 and 3, kind 2 hands the battle's army to FiefViewAction
                    // instead of opening the battle itself.
                    callback = new FiefViewAction(this.notifier, this.battle.getArmy());
                }
                break;
            case 3:
                // Same role split as kind 1: the defender against everyone else.
                if (this.battle.getDefenderId() == GameState.playerData.getUserId()) {
                    tag = GameConfig.getActivityProxy()
                            .getColorText(R.color.k7_color4);
                    message = "\u4f60\u7684"
                            + (" "
                            + "<font color='"
                            + tag
                            + "'>"
                            + this.battle
                            .getArmy()
                            .getUnitName()
                            + "</font>"
                            + " ")
                            + "\u906d\u5230\u653b\u51fb\uff0c\u8bf7\u524d\u5f80\u67e5\u770b";
                } else {
                    tag = GameConfig.getActivityProxy()
                            .getColorText(R.color.k7_color4);
                    // For a non-defender the colored unit name sits between a prefix and a suffix,
                    // the same shape as the kind 2 texts.
                    message = "\u653b\u51fb"
                            + (" "
                            + "<font color='"
                            + tag
                            + "'>"
                            + this.battle
                            .getArmy()
                            .getUnitName()
                            + "</font>"
                            + " ") + "\uff0c\u8bf7\u524d\u5f80\u67e5\u770b";
                }

                tag = "\u67e5\u770b\u6218\u573a";
                callback = new BattleViewAction(this.notifier, this.battle);
                break;
            default:
                // tag has no value at its declaration, so this branch must assign it before the
                // dialog line reads it.
                tag = "";
        }

        // Every kind, including unknown ones, shows a dialog; only kinds 1 to 3 attach a callback.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(tag, message, callback);
        dialog.show();
    }

    @Override
    public final void bindView(View view) {
        // Row text is plain: the unit name is appended with no font markup and no spaces, unlike
        // the dialog message.
        String msg;
        // There is no default branch here, so an unknown kind keeps the icon and text of the
        // freshly inflated layout.
        switch (this.kind) {
            case 1:
                // Kind 1 icon: notify_defend when the user is the defender, notify_attack
                // otherwise.
                if (this.battle.getDefenderId() == GameState.playerData.getUserId()) {
                    ViewUtil.setBackground(view, R.id.icon,
                            R.drawable.notify_defend);
                    // The defender text starts with the unit name; the other branch puts a fixed
                    // prefix before it.
                    StringBuilder builder = (new StringBuilder())
                            .append(this.battle.getArmy().getUnitName());
                    msg = builder.append("\u5df2\u88ab\u5305\u56f4\uff0c\u8bf7\u4e0b\u4ee4\u7a81\u56f4")
                            .toString();
                } else {
                    ViewUtil.setBackground(view, R.id.icon,
                            R.drawable.notify_attack);
                    StringBuilder builder = new StringBuilder();
                    msg = builder
                            .append("\u5df2\u5305\u56f4")
                            .append(this.battle.getArmy().getUnitName())
                            .append("\uff0c\u8bf7\u4e0b\u4ee4\u8fdb\u653b")
                            .toString();
                }

                ViewUtil.setText(view, R.id.msg, msg);
                break;
            case 2:
                // With a null battle only the defend icon is set, and no text is written.
                if (this.battle == null) {
                    ViewUtil.setBackground(view, R.id.icon,
                            R.drawable.notify_defend);
                } else {
                    // Each role sets both the text and the icon: attacker gives notify_attack,
                    // defender gives notify_defend, and anyone else gives notify_reinforce.
                    int resid;
                    // Uses the same attacker-first order as onAction, so the row and its dialog
                    // agree on the role.
                    if (this.battle.getAttackerId() == GameState.playerData.getUserId()) {
                        StringBuilder sb = new StringBuilder();
                        msg = sb.append("\u8fdb\u653b")
                                .append(this.battle.getArmy().getUnitName())
                                .append("\u7684\u6218\u6597\u7ed3\u675f\u4e86").toString();
                        resid = R.drawable.notify_attack;
                        ViewUtil.setBackground(view, R.id.icon, resid);
                    } else if (this.battle.getDefenderId() == GameState.playerData.getUserId()) {
                        StringBuilder sb = new StringBuilder();
                        msg = sb.append("\u9632\u5b88")
                                .append(this.battle.getArmy().getUnitName())
                                .append("\u7684\u6218\u6597\u7ed3\u675f\u4e86").toString();
                        resid = R.drawable.notify_defend;
                        ViewUtil.setBackground(view, R.id.icon, resid);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        msg = sb.append("\u63f4\u52a9")
                                .append(this.battle.getArmy().getUnitName())
                                .append("\u7684\u6218\u6597\u7ed3\u675f\u4e86").toString();
                        resid = R.drawable.notify_reinforce;
                        ViewUtil.setBackground(view, R.id.icon, resid);
                    }
                    ViewUtil.setText(view, R.id.msg, msg);
                    break;
                }
                break;
            case 3:
                // Kind 3 uses notify_defend for the defender and notify_attack for everyone else,
                // as kind 1 does.
                if (this.battle.getDefenderId() == GameState.playerData.getUserId()) {
                    StringBuilder sb = new StringBuilder();
                    msg = sb.append(this.battle.getArmy().getUnitName())
                            .append("\u906d\u5230\u653b\u51fb\uff0c\u8bf7\u524d\u5f80\u67e5\u770b").toString();
                    ViewUtil.setBackground(view, R.id.icon, R.drawable.notify_defend);
                } else {
                    StringBuilder sb = new StringBuilder();
                    msg = sb.append("\u653b\u51fb")
                            .append(this.battle.getArmy().getUnitName()).append("\uff0c\u8bf7\u524d\u5f80\u67e5\u770b").toString();
                    ViewUtil.setBackground(view, R.id.icon, R.drawable.notify_attack);
                }

                ViewUtil.setText(view, R.id.msg, msg);
                break;
        }

    }
}
