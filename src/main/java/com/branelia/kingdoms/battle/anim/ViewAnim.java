/*
 * Runs one view animation. start calls prepare, makes the view visible, plays the optional sound
 * and starts the animation with this object as its listener. When the animation ends,
 * onAnimationEnd runs onEnd and then the callback handed to start. Subclasses override prepare to
 * fill the view, and onEnd to tidy up after the optional hide.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * One step of a battle replay: shows the view, plays its sound (a res/raw name), runs the animation
 * and, when it ends, hides the view if hideAtEnd and calls the animator back.
 */
public class ViewAnim implements Animation.AnimationListener {
	protected final View view;
	protected final Animation anim;
	private final boolean hideAtEnd;
	private String sound;
	private Runnable done;

	public ViewAnim(View view, Animation anim, boolean hideAtEnd) {
		this.view = view;
		this.anim = anim;
		this.hideAtEnd = hideAtEnd;
	}

	public final void setSound(String sound) {
		this.sound = sound;
	}

	/** Sets the view's content before the animation runs. */
	protected void prepare() {
	}

	/** Adds a move by (dx, dy) px to the animation when it is a set. */
	protected final void addMove(float dx, float dy) {
		if (anim instanceof AnimationSet)
			((AnimationSet) anim).addAnimation(new TranslateAnimation(0, dx, 0, dy));
	}

	public final void start(Runnable done) {
		this.done = done;
		prepare();
		ViewUtil.show(view);
		if (sound != null) {
			// The sound is a resource name looked up in the raw folder; id 0 means no such
			// resource, so nothing plays.
			int id = GameConfig.getActivityProxy().getResourceId(sound, "raw");
			if (id != 0)
				SoundManager.play(id);
		}
		// The listener is set before startAnimation so the end of this run reaches onAnimationEnd.
		anim.setAnimationListener(this);
		view.startAnimation(anim);
	}

	protected void onEnd() {
		if (hideAtEnd)
			ViewUtil.setInvisible(view);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// onEnd runs before done, so the view is hidden or untagged before the next step starts.
		onEnd();
		if (done != null)
			done.run();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
