/*
 * An animation interpolator for BattleFieldView that eases out with a sixth power: progress
 * changes quickly at first and flattens toward the end. At t = 0.25 it already returns about
 * 0.822, since 0.75^6 ≈ 0.178.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.animation.Interpolator;

final class EaseOutSexticInterpolator implements Interpolator {
    final BattleFieldView owner;

    EaseOutSexticInterpolator(BattleFieldView owner) {
        this.owner = owner;
    }

    // 1 - (1 - t)^6
    @Override
    public final float getInterpolation(float sourceProgress) {
        // Starts fast and settles at 1, e.g. t = 0.5 gives 1 - 1/64 = 0.984375, while 0 maps to 0
        // and 1 to 1.
        return 1.0F - (1.0F - sourceProgress) * (1.0F - sourceProgress)
                * (1.0F - sourceProgress) * (1.0F - sourceProgress)
                * (1.0F - sourceProgress) * (1.0F - sourceProgress);
    }
}
