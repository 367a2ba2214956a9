/*
 * Moves an army frame dx px sideways while its animation plays; prepare only queues the move
 * through addMove.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.View;
import android.view.animation.Animation;

/** An army frame lunging dx px toward the enemy (negative: to the left). */
public final class AttackAnim extends ViewAnim {
	private final int dx;

	public AttackAnim(View frame, Animation anim, int dx) {
		super(frame, anim, false);
		this.dx = dx;
	}

	@Override
	protected void prepare() {
		addMove(dx, 0);
	}
}
