/*
 * Callback that, once fired, clears every animation on the owning battle field view and then tells
 * it that the animations have finished.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.callback.Callback;

final class CompleteListener implements Callback {
    final BattleFieldView owner;

    CompleteListener(BattleFieldView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallback() {
        owner.clearAllAnimations();
        owner.onAnimationsFinished();
    }
}
