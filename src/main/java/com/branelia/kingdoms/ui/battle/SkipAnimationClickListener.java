/*
 * Debounced handler for the skip-animation button on the battle field view. Players at or above
 * the VIP level read from the dictionary at (1409, 26) can cancel the animations and end the
 * battle, but only while the owner allows skipping. Everyone else is prompted to charge, either
 * with a dialog for non-VIP players or with an alert giving the missing amount.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.UserInfo;
import com.branelia.kingdoms.listpage.DebouncedClickListener;
import com.branelia.kingdoms.ui.alert.VipChargeDialog;

final class SkipAnimationClickListener
        extends DebouncedClickListener {
    final BattleFieldView owner;

    SkipAnimationClickListener(BattleFieldView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View view) {
        int vipLevel = GameConfig.dictConfig.getInt(1409, 26);
        if (GameState.playerData.getVipConfig().getLevel() >= vipLevel) {
            // Even at the required VIP level, the click is ignored while skipping is not allowed;
            // the animations are cancelled before the battle is ended.
            if (owner.skipAllowed) {
                owner.cancelAnimations();
                owner.endBattle();
            }
        } else {
            UserInfo userInfo = GameState.playerData.getVipConfig();
            UserInfo vipInfo = GameConfig.vipConfig
                    .getByLevel(vipLevel);
            // Players with no VIP info or level 0 get the generic VIP charge dialog instead of the
            // missing amount.
            if ((userInfo == null) || (userInfo.getLevel() <= 0)) {
                new VipChargeDialog("成为VIP会员立刻跳过动画",
                        "充值<param0>元立刻成为VIP会员，轻松跳过战斗动画，从此打副本即可享受飞一般的速度！")
                        .show();
            } else {
                int needAmount = vipInfo.getCharge() - GameState.playerData.getChargeTotal().intValue();
                // round the missing amount up to whole yuan
                int s = needAmount / 100 + (needAmount % 100 != 0 ? 1 : 0);
                StringBuilder sb = new StringBuilder();
                sb.append("只有VIP");
                // For level 1 the text just says VIP, and higher levels append the level number.
                if (vipLevel > 1) {
                    sb.append(vipLevel);
                }
                sb.append("会员才可以跳过动画<br>");
                sb.append("只要再充值");
                sb.append(s);
                sb.append("元立刻可以成为VIP");
                if (vipLevel > 1) {
                    sb.append(vipLevel);
                }
                owner.controller.alert(sb.toString());
            }
        }
    }
}
