/*
 * Lists the field operations BattleAnimator drives. Methods returning ViewAnim build a step that
 * the animator queues and starts only when its turn comes. The void methods are called directly,
 * either while the steps are built or from a Runnable step. Boolean side flags are true for the
 * attacker's side.
 */
package com.branelia.kingdoms.battle.anim;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.branelia.kingdoms.cache2.ReportHero;
import com.branelia.kingdoms.cache2.Range;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.protocol.TroopLossInfo;

import java.util.List;

/** The battle field as the animator drives it; left/flipped mean the attacker's side. */
public interface BattleView {
	ViewAnim arrowAnimation(boolean flipped, Animation anim, int value);

	ViewAnim attackAnimation(boolean flipped, Animation anim, int value);

	/**
	 * A force above 0 is shown as a "+force" suffix by EffectTextAnim; the animator passes -1 so
	 * the text shows alone.
	 */
	ViewAnim effectTextAnimation(boolean flipped, Animation anim, String text, int increasingForce);

	ViewAnim deathAnimation(boolean flipped, Animation anim, int offsetDip);

	ViewAnim effectDrawableAnimation(boolean flipped, Animation anim, Drawable image, int increasingForce);

	/**
	 * The animator calls this while building steps, before any of them plays.
	 */
	void setFlipped(boolean flipped);

	ViewAnim hitAnimation(boolean flipped, Animation anim);

	ViewAnim roundNumAnimation(Animation anim, int round);

	ViewAnim skillAnimation(boolean flipped, Animation anim, Range skillRangeId, Drawable skillIcon);

	ViewAnim midSkillAnimation(Animation anim);

	ViewAnim skillTextAnimation(boolean flipped, Animation anim, Drawable skillIcon, String skillName);

	ViewAnim skillSlotSwapAnimation(boolean flipped, Animation attachAnim, Animation replaceAnim,
			Range skillRangeId, Drawable skillIcon);

	ViewAnim skillRemoveAnimation(boolean flipped, Animation anim, int skillId);

	ViewAnim unitFadeAnimation(boolean atkSide, int unitId, Animation anim);

	ViewAnim amyFrameAnimation(boolean left, Animation anim);

	ViewAnim amyFrameIconAnimation(boolean left, Animation anim, Drawable newIcon);

	ViewAnim effectTextHoldAnimation(boolean left, Animation anim, String newText, int increasingForce);

	ViewAnim amyFrameHoldAnimation(boolean left, Animation anim);

	void setSkillIcon(boolean left, int unitId, Drawable skillIcon);

	void highlightUnit(boolean left, int unitId, boolean targeting);

	/**
	 * The animator passes a TroopInfo with count 0 for each lost troop type after a strike.
	 */
	void updateUnitCount(boolean left, TroopInfo unit);

	void showCountBelow(boolean left, int cnt);

	/**
	 * Receives the side's total at start, and the total minus hurt and death after the strike on
	 * that side.
	 */
	void showHp(boolean left, int hp);

	void clearHp(boolean left);

	void showLossAnimations(boolean left, List<TroopLossInfo> lossList);

	boolean canSkipAnimation();

	void resetField();

	/**
	 * hero is null when the side has no leader; the animator passes at most 8 troops.
	 */
	void fillAmyGroups(List<TroopInfo> amyList, ReportHero hero, boolean left);
}
