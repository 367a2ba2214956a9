/*
 * Animation listener that hides its text view when the animation ends; the start and repeat
 * callbacks do nothing, and the owner field is only stored.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms.util.ViewUtil;

final class HideTextAnimationListener implements Animation.AnimationListener {
    final BattleFieldView owner;
    final TextView textView;

    HideTextAnimationListener(BattleFieldView owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewUtil.hide(textView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
