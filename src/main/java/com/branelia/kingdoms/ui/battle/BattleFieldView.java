/*
 * Renders a battle replay and builds the animations for it, one step at a time. bindController
 * links this view to a BattleController and reads its report, and initView then inflates the
 * field, fills both headers, looks up every child view and starts a BattleAnimator. The controller
 * calls the animation factory methods of BattleView, and each one picks a left, right or middle
 * view by side. The shared flipped field, set by attackAnimation or setFlipped, decides when
 * effect and death animations move to the middle views. Troop grids carry Integer tags that the
 * unit lookups match by id. The replay ends through onAnimationsFinished or the skip button, and
 * both lead to the result page.
 */
package com.branelia.kingdoms.ui.battle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.UiLayoutConstants;
import com.branelia.kingdoms.battle.anim.ArrowAnim;
import com.branelia.kingdoms.battle.anim.AttackAnim;
import com.branelia.kingdoms.battle.anim.BattleAnimator;
import com.branelia.kingdoms.battle.anim.BattleController;
import com.branelia.kingdoms.battle.anim.BattleView;
import com.branelia.kingdoms.battle.anim.DeathAnim;
import com.branelia.kingdoms.battle.anim.EffectDrawableAnim;
import com.branelia.kingdoms.battle.anim.EffectTextAnim;
import com.branelia.kingdoms.battle.anim.EffectTextHoldAnim;
import com.branelia.kingdoms.battle.anim.FrameAnim;
import com.branelia.kingdoms.battle.anim.FrameIconAnim;
import com.branelia.kingdoms.battle.anim.HitAnim;
import com.branelia.kingdoms.battle.anim.SkillAttachAnim;
import com.branelia.kingdoms.battle.anim.SkillRemoveAnim;
import com.branelia.kingdoms.battle.anim.SkillReplaceAnim;
import com.branelia.kingdoms.battle.anim.SkillTextAnim;
import com.branelia.kingdoms.battle.anim.ViewAnim;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.model.ArmEffect;
import com.branelia.kingdoms.cache2.ReportHero;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.BattleHeroUnit;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.Range;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.cache2.Skill;
import com.branelia.kingdoms.protocol.TroopLossInfo;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.sound.MusicManager;
import com.branelia.kingdoms.ui.alert.BattleResultBadge;
import com.branelia.kingdoms.util.NumberUtil;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.util.ViewHelper;

import java.util.List;

public final class BattleFieldView extends BasePage implements BattleView {
	private BattleController battleController;
	private ViewGroup fieldView;
	private Callback resourceLoader;
	/**
	 * Side of the last attacker: true when the left frame attacked. The effect, death and
	 * hold-text methods route to the middle views only when their side equals this value.
	 */
	private boolean flipped;
	private BattleReport report;
	/**
	 * These two flags decide both canSkipAnimation and whether onPause leaves the page.
	 */
	boolean skipAllowed = true;
	boolean animationDone = false;

	/**
	 * Filled by fillAmyGroups. Every non-ImageView child carries an Integer tag that findAmyGroup,
	 * highlightUnit and showLossAnimations match against.
	 */
	private ViewGroup atkAmyGroup, defAmyGroup;
	private View lAmyFrame, rAmyFrame, skipButton;
	private TextView lAmyCount, rAmyCount;
	private TextView lEffect, rEffect, midEffect;
	private ViewGroup atkSkillGroup, defSkillGroup;
	/**
	 * Static, so every instance shares them; onReset puts both back to zero.
	 */
	public static int attackCount = 0;
	public static int defenseCount = 0;

	/**
	 * Counts below 100000 print as they are; larger ones are whole ten-thousands, so 123456
	 * becomes "12万". Negative counts take the first branch unchanged.
	 */
	private static String formatCount(int cnt) {
		if (cnt < 100000)
			return String.valueOf(cnt);
		return (cnt / 10000) + "万";
	}

	/**
	 * Either child may be absent from a frame, so each is looked up and null-checked before its
	 * background is cleared.
	 */
	private static void clearAmyBackgrounds(View amyFrame) {
		View icon = amyFrame.findViewById(R.id.amy);
		if (icon != null)
			icon.setBackgroundDrawable(null);
		View shadow = amyFrame.findViewById(R.id.shadow);
		if (shadow != null)
			shadow.setBackgroundDrawable(null);
	}

	/**
	 * Clearing the tag marks the slot as free and never shown, so skillSlotSwapAnimation reuses it
	 * with an attach animation, not a replace.
	 */
	private static void clearSkillChildren(ViewGroup skillGroup) {
		if (skillGroup == null)
			return;

		for (int i = 0; i < skillGroup.getChildCount(); i++) {
			View skillItem = skillGroup.getChildAt(i);
			skillItem.setTag(null);
			ViewUtil.hide(skillItem);
		}
	}

	private ImageView leftHitImage;
	private ImageView rightHitImage;
	BattleAnimator animator;
	// 近战兵
	private ImageView lNearAtkImage;
	private ImageView rNearAtkImage;
	private ImageView midNearAtkImage;
	// 远程兵
	private ImageView lFarAtkImage;
	private ImageView rFarAtkImage;
	private ImageView midFarAtkImage;

	/**
	 * Resets the shared counters and empties both skill rows so the next replay starts with no
	 * leftover icons.
	 */
	@Override
	public void onReset() {
		BattleFieldView.attackCount = 0;
		BattleFieldView.defenseCount = 0;
		clearSkillChildren(atkSkillGroup);
		clearSkillChildren(defSkillGroup);
	}

	@Override
	protected View getContentView() {
		return fieldView;
	}

	@Override
	protected void onStart() {
	}

	@Override
	protected void destroyView() {
		controller.removeView(fieldView);
		animator.resume();
		animator.stop();
		System.gc();
	}

	@Override
	protected void initView() {
		// Every view field is assigned before animator.start(), because the factory methods below
		// read those fields once the animator runs.
		fieldView = (ViewGroup) controller.inflate(R.layout.combat_field);
		ViewUtil.setImage(fieldView, R.id.bg, report.getBgImage());

		animator = new BattleAnimator(battleController, resourceLoader, new CompleteListener(
				this));
		// A side with no leader keeps its default header. The atk/def badge reflects which side
		// the player is on: an attacking player sees btl_atk on the attacker header and btl_def on
		// the defender header.
		User atkLeader = report.getAttacker().getLeader();
		if (atkLeader != null) {
			StringBuilder builder = new StringBuilder(atkLeader.getLabel());
			builder.append("(#arm#总兵力").append(report.getAttacker().getTotal())
					.append(")");
			ViewUtil.setRichText(findView(R.id.atkName), builder.toString());

			int atkAttrRes = report.isAttackerSide() ? R.drawable.btl_atk
					: R.drawable.btl_def;
			ViewUtil.setImage(findView(R.id.atkAttr), atkAttrRes);
		}
		User defLeader = report.getDefender().getLeader();
		if (defLeader != null) {
			StringBuilder builder = new StringBuilder(defLeader.getLabel());
			builder.append("(#arm#总兵力").append(report.getDefender().getTotal())
					.append(")");
			ViewUtil.setRichText(findView(R.id.defName), builder.toString());

			int defAttrRes = report.isAttackerSide() ? R.drawable.btl_def
					: R.drawable.btl_atk;
			ViewUtil.setImage(findView(R.id.defAttr), defAttrRes);
		}

		skipButton = findView(R.id.skip);
		skipButton.setOnClickListener(new SkipAnimationClickListener(this));
		atkAmyGroup = (ViewGroup) findView(R.id.atkAmy);
		defAmyGroup = (ViewGroup) findView(R.id.defAmy);
		lAmyFrame = findView(R.id.lAmyFrame);
		rAmyFrame = findView(R.id.rAmyFrame);
		lAmyCount = (TextView) findView(R.id.lAmyCnt);
		rAmyCount = (TextView) findView(R.id.rAmyCnt);
		lEffect = (TextView) findView(R.id.lEff);
		midEffect = (TextView) findView(R.id.midEff);
		rEffect = (TextView) findView(R.id.rEff);
		lNearAtkImage = (ImageView) findView(R.id.lNearAtk);
		midNearAtkImage = (ImageView) findView(R.id.midNearAtk);
		rNearAtkImage = (ImageView) findView(R.id.rNearAtk);
		lFarAtkImage = (ImageView) findView(R.id.lFarAtk);
		rFarAtkImage = (ImageView) findView(R.id.rFarAtk);
		midFarAtkImage = (ImageView) findView(R.id.midFarAtk);
		leftHitImage = (ImageView) findView(R.id.lHit);
		rightHitImage = (ImageView) findView(R.id.rHit);
		atkSkillGroup = (ViewGroup) findView(R.id.atkSkill);
		defSkillGroup = (ViewGroup) findView(R.id.defSkill);
		// The right melee image is given the beaten image as its background from the start, before
		// any death animation runs.
		rNearAtkImage.setBackgroundDrawable(ViewHelper.getDrawable("btl_beaten"));

		MusicManager.getInstance().play(R.raw.battle_default);
		// The field is added to the controller before the animator starts, so the first animations
		// play on a view that is already shown.
		controller.addView(fieldView);
		animator.start();
	}

	@Override
	public ViewAnim arrowAnimation(boolean flipped, Animation anim, int value) {
		ImageView anchorImage = flipped ? lFarAtkImage : rFarAtkImage;
		ViewAnim animation = new ArrowAnim(
				anchorImage, anim, flipped, value);
		animation.setSound("g_arrow.ogg");
		return animation;
	}

	@Override
	public ViewAnim attackAnimation(boolean flipped, Animation anim, int value) {
		AttackAnim animation;
		if (flipped) {
			this.flipped = true;
			animation = new AttackAnim(
					lAmyFrame, anim, value);
		} else {
			this.flipped = false;
			animation = new AttackAnim(
					rAmyFrame, anim, -value);
		}
		return animation;
	}

	@Override
	public ViewAnim effectTextAnimation(boolean flipped, Animation anim, String text,
			int increasingForce) {
		EffectTextAnim animation;
		if (flipped) {
			TextView target = lEffect;
			int force = 0;
			if (this.flipped && -1 != increasingForce) {
				target = midEffect;
				force = increasingForce;
			}
			animation = new EffectTextAnim(
					target, anim, text, force);
		} else {
			TextView target = rEffect;
			int force = 0;
			if (!this.flipped && -1 != increasingForce) {
				target = midEffect;
				force = increasingForce;
			}
			animation = new EffectTextAnim(
					target, anim, text,
				force);
		}
		return animation;
	}

	@Override
	public ViewAnim deathAnimation(boolean flipped, Animation anim, int offsetDip) {
		DeathAnim animation;
		if (flipped) {
			ImageView tarImage = lNearAtkImage;
			int offsetPixel = 0;
			if (this.flipped) {
				tarImage = midNearAtkImage;
				offsetPixel = (int) (offsetDip + GameConfig.scaledDensity * 50.0f);
			}
			animation = new DeathAnim(
					tarImage, anim, GameConfig.getActivityProxy().loadDrawableRes(R.drawable.btl_beaten), offsetPixel,
					"dead_m.ogg");
		} else {
			ImageView tarImage = this.rNearAtkImage;
			int offsetPixel = 0;
			if (!this.flipped) {
				tarImage = midNearAtkImage;
				offsetPixel = (int) (offsetDip - GameConfig.scaledDensity * 50.0f);
			}
			animation = new DeathAnim(
					tarImage, anim, ViewHelper.getDrawable("btl_beaten"),
					offsetPixel,
					"dead_m.ogg");
		}
		return animation;
	}

	@Override
	public ViewAnim effectDrawableAnimation(boolean flipped, Animation anim,
			Drawable image, int increasingForce) {
		EffectDrawableAnim animation;
		if (flipped) {
			View target = lAmyFrame;
			TextView tEffect = lEffect;
			int force = 0;
			if (this.flipped && -1 != increasingForce) {
				tEffect = midEffect;
				force = increasingForce;
			}
			animation = new EffectDrawableAnim(
					tEffect, anim, target, image, force);
		} else {
			View target = rAmyFrame;
			TextView tEffect = rEffect;
			int force = 0;
			if (!this.flipped && -1 != increasingForce) {
				tEffect = midEffect;
				force = increasingForce;
			}
			animation = new EffectDrawableAnim(
					tEffect, anim, target, image,
				force);
		}
		return animation;
	}

	@Override
	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	@Override
	public ViewAnim hitAnimation(boolean flipped, Animation anim) {
		return flipped ? new HitAnim(this.leftHitImage,
				lAmyFrame, anim) : new HitAnim(
				this.rightHitImage, rAmyFrame, anim);
	}

	@Override
	public ViewAnim roundNumAnimation(Animation anim, int round) {
		String showRound = ViewHelper.numberImage(NumberUtil.toDigits(round), "num");
		ViewUtil.setRichText(findView(R.id.roundNum), showRound);

		return new ViewAnim(fieldView.findViewById(R.id.midRound), anim,
				true);
	}

	@Override
	public ViewAnim skillAnimation(boolean flipped, Animation anim, Range skillRangeId,
			Drawable skillIcon) {
		ViewGroup skillGroup = flipped ? atkSkillGroup : defSkillGroup;
		return new SkillAttachAnim(skillGroup, anim,
				skillIcon,
				skillRangeId);
	}

	@Override
	public ViewAnim midSkillAnimation(Animation anim) {
		View summoner = fieldView.findViewById(R.id.midSkill);
		return new ViewAnim(summoner, anim,
				true);
	}

	@Override
	public ViewAnim skillTextAnimation(boolean flipped, Animation anim, Drawable skillIcon,
			String skillName) {
		View anchor = fieldView.findViewById(R.id.midSkill);
		View refView = flipped ? lAmyFrame : rAmyFrame;

		return new SkillTextAnim(
				anchor, refView, anim, skillIcon, skillName);
	}

	@Override
	public ViewAnim skillSlotSwapAnimation(boolean flipped, Animation attachAnim,
			Animation replaceAnim, Range skillRangeId, Drawable skillIcon) {
		ViewGroup skillGroup = flipped ? atkSkillGroup : defSkillGroup;
		View skillItem = null;
		for (int i = 0; i < skillGroup.getChildCount(); i++) {
			Integer skillHeadResId = (Integer) skillGroup.getChildAt(i)
					.getTag();
			if (skillHeadResId == null
					|| skillHeadResId.equals(skillRangeId.low)) {// 该位置还没有技能显示
				skillItem = skillGroup.getChildAt(i);
				ViewUtil.show(skillItem);
				break;
			}
		}
		if (skillItem == null) {
			skillItem = GameConfig.getActivityProxy().inflate(R.layout.skill_item);
			skillGroup.addView(skillItem, new ViewGroup.LayoutParams(
					(int) (26 * GameConfig.density),
					(int) (26 * GameConfig.density)));
		}
		ViewAnim animation;
		if (skillItem.getTag() == null) {// 一次都未显示过
			animation = new SkillAttachAnim(skillItem, attachAnim,
					skillIcon, skillRangeId);
			animation.setSound("buff.ogg");
		} else {// 一次显示过，旧的被盖住
			animation = new SkillReplaceAnim(skillItem, replaceAnim,
					skillRangeId);
			animation.setSound("buff.ogg");
		}
		return animation;
	}

	@Override
	public ViewAnim skillRemoveAnimation(boolean flipped, Animation anim, int skillId) {
		ViewGroup skillGroup = flipped ? atkSkillGroup : defSkillGroup;
		View skillItem = null;
		// Null comes back when no child's tag matches skillId.
		for (int i = 0; i < skillGroup.getChildCount(); i++) {
			View child = skillGroup.getChildAt(i);
			if (child.getTag() != null
					&& ((Integer) child.getTag()).intValue() == skillId) {
				skillItem = child;
				break;
			}
		}
		return skillItem != null ? new SkillRemoveAnim(skillItem, anim) : null;
	}

	@Override
	public ViewAnim unitFadeAnimation(boolean atkSide, int unitId,
			Animation anim) {
		ViewGroup unitGroup = findAmyGroup(atkSide, unitId);
		ViewUtil.hide(unitGroup, R.id.selBg);
		ViewUtil.show(unitGroup, R.id.state);
		ViewUtil
				.setImage(unitGroup.findViewById(R.id.role), R.drawable.btl_escape);
		unitGroup.setTag(-1);
		return atkSide ? new ViewAnim(this.lAmyFrame, anim, true) : new ViewAnim(
				this.rAmyFrame, anim, true);
	}

	@Override
	public ViewAnim amyFrameAnimation(boolean left, Animation anim) {
		View frame = left ? lAmyFrame : rAmyFrame;
		return new FrameAnim(frame, anim);
	}

	@Override
	public ViewAnim amyFrameIconAnimation(boolean left, Animation anim,
			Drawable newIcon) {
		View frame = left ? lAmyFrame : rAmyFrame;
		return new FrameIconAnim(frame, left, anim, newIcon);
	}

	@Override
	public ViewAnim effectTextHoldAnimation(boolean left, Animation anim,
			String newText, int increasingForce) {
		EffectTextHoldAnim animation;
		if (left) {
			TextView tEffect = lEffect;
			int force = 0;
			if (flipped && -1 != increasingForce) {
				tEffect =midEffect;
				force = increasingForce;
			}
			animation = new EffectTextHoldAnim(
					tEffect, anim, newText, force);
		} else {
			TextView tEffect = rEffect;
			int force = 0;
			if (!flipped && -1 != increasingForce) {
				tEffect = midEffect;
				force = increasingForce;
			}
			animation = new EffectTextHoldAnim(
					tEffect, anim, newText, force);
		}
		return animation;
	}
	
	@Override
	public ViewAnim amyFrameHoldAnimation(boolean left, Animation anim){
		return left ? new ViewAnim(lAmyFrame, anim, false):new ViewAnim(rAmyFrame, anim, false);
	}
	
	/**
	 * Non-ImageView children carry an Integer tag. The hero frame uses the hero's id, troop grids
	 * use the unit id, and empty or dead slots use -1. Returns null when nothing matches.
	 */
	private ViewGroup findAmyGroup(boolean left, int unitId) {
		ViewGroup amyGroup = left ? atkAmyGroup : defAmyGroup;
		for (int i = 0; i < amyGroup.getChildCount(); i++) {
			if (amyGroup.getChildAt(i) instanceof ImageView)
				continue;
			Object tag = amyGroup.getChildAt(i).getTag();
			if (tag != null && unitId == ((Integer) tag).intValue())
				return (ViewGroup) amyGroup.getChildAt(i);
		}
		return null;
	}

	@Override
	public void setSkillIcon(boolean left, int unitId,
			Drawable skillIcon) {
		ViewGroup root = findAmyGroup(
				left, unitId);
		if (root != null) {
			ImageView iv = (ImageView) root.findViewById(R.id.skill);
			if (ViewUtil.isHidden(iv))
				ViewUtil.show(iv);
			iv.setBackgroundDrawable(skillIcon);
		}
	}

	@Override
	public void highlightUnit(boolean left, int unitId, boolean targeting) {
		ViewGroup unitGroup = left ? atkAmyGroup : defAmyGroup;
		for (int i = 0; i < unitGroup.getChildCount(); i++) {
			View amyGroup = unitGroup.getChildAt(i);
			if (amyGroup instanceof ImageView)
				continue;
			Object tag = unitGroup.getChildAt(i).getTag();
			if (tag != null && unitId == ((Integer) tag).intValue()) {
				ViewUtil.show(amyGroup.findViewById(R.id.selBg));
				ViewUtil.show(amyGroup.findViewById(R.id.state));
				View roleView = amyGroup.findViewById(R.id.role);
				if (targeting)
					roleView.setBackgroundResource(R.drawable.btl_target);
				else
					roleView.setBackgroundResource(R.drawable.btl_active);
			} else {
				if (-1 != ((Integer) tag).intValue()) {
					ViewUtil.setInvisible(amyGroup.findViewById(R.id.selBg));
					ViewUtil.setInvisible(amyGroup.findViewById(R.id.state));
				}
			}
		}
	}

	@Override
	public void updateUnitCount(boolean left, TroopInfo unit) {
		ViewGroup root = findAmyGroup(left, unit.getId());
		if (root != null) {
			ViewUtil.setText(root, R.id.cnt, formatCount(unit.getCount()));
			if (unit.getCount() == 0) {
				ViewUtil.hide(root, R.id.selBg);
				View state = root.findViewById(R.id.state);
				ViewUtil.isHidden(state);
				ViewUtil.show(state);
				ViewUtil.setImage(root, R.id.role, R.drawable.btl_die);
				root.setTag(-1);
			}
		}
	}

	@Override
	public void showCountBelow(boolean left, int cnt) {
		String uri = ViewHelper.numberImage(
				NumberUtil.toDigits(cnt), "btl_b_");
		if (left)
			ViewUtil.setRichText(lAmyCount, "#btl_cnt_below#" + uri);
		else
			ViewUtil.setRichText(rAmyCount, "#btl_cnt_below#" + uri);
	}

	@Override
	public void showHp(boolean left, int hp) {
		String uri = ViewHelper.numberImage(
				NumberUtil.toDigits(hp), "btl_");
		ViewUtil.setRichText(left ? findView(R.id.lAmyHP) : findView(R.id.rAmyHP), "#btl_amy_hp# "
				+ uri);
	}

	@Override
	public void clearHp(boolean left) {
		ViewUtil.setRichText(left ? findView(R.id.lAmyHP) : findView(R.id.rAmyHP), "");
	}

	@Override
	public void onShow() {
		super.onShow();
		MusicManager.getInstance().stop();
		new BattleResultPage().setData(report, battleController.getResult());
	}

	/** The replay ended by itself: the result follows. */
	void onAnimationsFinished() {
		animationDone = true;
		endBattle();
	}

	/**
	 * Stops the animator first, then clears any view animations still running.
	 */
	void cancelAnimations() {
		animator.stop();
		clearAllAnimations();
	}

	/** Takes the field down and shows the result page, under the win or lose badge. */
	void endBattle() {
		// The field is closed before the result page and the badge are shown on top.
		close();
		onShow();
		new BattleResultBadge(report).open();
	}

	/**
	 * Only clears the attack, hit and effect views; the army frames are cleared in resetField.
	 */
	public void clearAllAnimations() {
		this.lNearAtkImage.clearAnimation();
		this.rNearAtkImage.clearAnimation();
		this.midNearAtkImage.clearAnimation();

		this.lFarAtkImage.clearAnimation();
		this.rFarAtkImage.clearAnimation();
		this.midFarAtkImage.clearAnimation();

		this.leftHitImage.clearAnimation();
		this.rightHitImage.clearAnimation();

		lEffect.clearAnimation();
		rEffect.clearAnimation();
		midEffect.clearAnimation();
	}

	@Override
	public void showLossAnimations(boolean left,
			List<TroopLossInfo> lossList) {
		ViewGroup forcesGroup = left ? atkAmyGroup : defAmyGroup;
		for (int i = 0; i < forcesGroup.getChildCount(); i++) {
			View amyGroup = forcesGroup.getChildAt(i);
			if (amyGroup instanceof ImageView)
				continue;
			Object tag = forcesGroup.getChildAt(i).getTag();
			for(TroopLossInfo loss: lossList){
				if (tag != null && loss.getTroopId().equals((Integer) tag)) {
					TextView lossView = (TextView) amyGroup.findViewById(
							R.id.loss);
					String lossValue = ""
							+ ViewHelper.numberImage(
									NumberUtil.toDigits(Math.abs(loss.getLossCount())),
									"btl_");
					ViewUtil.setRichText(lossView, lossValue);

					TranslateAnimation lossAnim = new TranslateAnimation(0, 0,
							0, -30);
					lossAnim.setDuration(900);
					lossAnim.setAnimationListener(new HideTextAnimationListener(
							this, lossView));
					lossAnim.setInterpolator(new EaseOutSexticInterpolator(this));
					lossView.startAnimation(lossAnim);
				}
			}
		}
	}

	@Override
	public boolean canSkipAnimation() {
		return !animationDone && skipAllowed;
	}

	/**
	 * Must be called before the page is used. It registers this view with the controller and reads
	 * the report, and both must be in place before init() runs.
	 */
	public void bindController(BattleController controller,
			Callback resourceLoader) {
		this.battleController = controller;
		battleController.setView(this);
		this.report = controller.getReport();
		this.resourceLoader = resourceLoader;
		init();
	}

	@Override
	public void onPause() {
		super.onPause();
		animator.pause();
		if (animationDone || !skipAllowed)
			controller.goBack();
	}

	@Override
	public void onResume() {
		super.onResume();
		animator.resume();
	}

	@Override
	public void resetField() {
		ViewUtil.setInvisible(lAmyFrame);
		ViewUtil.setInvisible(rAmyFrame);

		clearAmyBackgrounds(lAmyFrame);
		clearAmyBackgrounds(rAmyFrame);
		lAmyFrame.clearAnimation();
		rAmyFrame.clearAnimation();

		View midSkillView = fieldView.findViewById(R.id.midSkill);
		midSkillView.setBackgroundDrawable(null);
		midSkillView.findViewById(R.id.icon).setBackgroundDrawable(null);
		ViewUtil.setText(midSkillView.findViewById(R.id.name), "");
	}

	@Override
	public void fillAmyGroups(List<TroopInfo> amyList,
			ReportHero hero, boolean left) {
		ViewGroup amyGroup;
		if (left)
			amyGroup = (ViewGroup) fieldView.findViewById(R.id.atkAmy);
		else
			amyGroup = (ViewGroup) fieldView.findViewById(R.id.defAmy);

		// 英雄头像
		ViewGroup frame = null;
		if (hero != null) {
			frame = (ViewGroup) controller.inflate(R.layout.combat_hero_grid);
			HeroIconBinder.bind(frame, hero);
			List<BattleHeroUnit> skillList = hero.getSkills();
			ViewGroup hsGroup = (ViewGroup) frame.findViewById(R.id.skill);
			int i = 0;
			// Only the first three skills get an icon; the rest of the list is skipped.
			for (BattleHeroUnit hs : skillList) {
				if (i < 3) {
					ViewUtil.show(hsGroup.getChildAt(i));
					ViewUtil.setImage(hsGroup.getChildAt(i), hs.getSkill().getIcon());
					i++;
				}
			}
			frame.setTag((int) hero.getId());
		}
		if (frame != null)
			amyGroup.addView(frame);

		if (amyList != null && amyList.size() != 0) {
			// 已有兵类
			for (TroopInfo unit : amyList) {
				ViewGroup root = (ViewGroup) controller.inflate(R.layout.combat_amy_grid);
				ViewUtil.setText(root, R.id.seq, String.valueOf(unit
						.getSeq()));
				// If the item lookup throws, the grid is still tagged and added, but without the
				// icon, rarity and count that come after the failing call.
				try {
					ItemDefinition itemDef = com.branelia.kingdoms.cache.GameConfig.itemConfig
							.getById(unit.getId());
					new ImageLoader(itemDef.getIconPath(), root
							.findViewById(R.id.icon),
							UiLayoutConstants.BUTTON_WIDTH,
							UiLayoutConstants.BUTTON_HEIGHT);
					ViewUtil.setImage(root.findViewById(R.id.troopBg),
							R.drawable.has_troop_bg);
					ViewUtil.setImage(root, R.id.armType, itemDef.getRarity());

					// The boost marker shows only when a hero is present and its arm properties
					// boost this item.
					if (hero != null
							&& ArmEffect.isBoosted(hero.getArmprops(),
									itemDef))
						ViewUtil.show(root, R.id.up);
					ViewUtil.setText(root, R.id.cnt, formatCount(unit
							.getCount()));
				} catch (GameException e) {
					e.printStackTrace();
				}

				root.setTag(unit.getId());
				amyGroup.addView(root);
			}
			// 补空位
			for (int i = 0; i < 8 - amyList.size(); i++) {
				View emptyView = controller.inflate(R.layout.null_amy);
				emptyView.measure(0, 0);
				emptyView.setTag(-1);
				amyGroup.addView(emptyView);
			}
		}

		// The row starts hidden and is shown only once a passive or self skill icon is placed in
		// it.
		ViewGroup perSkillGroup = (ViewGroup) (left ? findView(R.id.atkPerSkill)
				: findView(R.id.defPerSkill));
		ViewUtil.hide(perSkillGroup);
		int index = 0;
		if (hero != null) {
			// 设置自动技能图标
			List<SkillEffect> perSkills = hero.getSkillEffects();
			// A hero with no passive skills shows none, and the self skill icon below still shows.
			if (perSkills != null && perSkills.size() != 0) {
				ViewUtil.show(perSkillGroup);

				// The index moves only when an icon is placed, so skills with no Skill or with no
				// free slot don't leave gaps.
				for (SkillEffect skEffect : perSkills) {
					if (skEffect.getSkill() != null) {
						Drawable iconDrawable = com.branelia.kingdoms.cache.GameConfig.iconConfig.getDrawable(
								skEffect.getSkill().getIcon(), true);
						ImageView icon = (ImageView) perSkillGroup
								.getChildAt(index);
						if (icon != null) {
							ViewUtil.show(icon);
							icon.setImageDrawable(iconDrawable);
							index++;
						}
					}
				}
			}
		}
		Skill selfSkill = report.getSelfSkill();
		// Only the side the player is on gets the self skill icon. It goes into the first slot after
		// the passive icons, and only if that slot exists.
		if ((report.isAttackerSide() ? left : !left) && selfSkill != null) {
			ViewUtil.show(perSkillGroup);
			ImageView icon = (ImageView) perSkillGroup.getChildAt(index);
			if (icon != null) { // 有空位
				ViewUtil.show(icon);
				Drawable iconDrawable = com.branelia.kingdoms.cache.GameConfig.iconConfig.getDrawable(
						selfSkill.getIcon(), true);
				((ImageView) perSkillGroup.getChildAt(index))
						.setImageDrawable(iconDrawable);
			}
		}

	}
}
