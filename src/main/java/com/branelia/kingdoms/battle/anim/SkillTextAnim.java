/*
 * Fills the middle skill view with the icon and name, shifts it sideways over the casting side,
 * animates it and hides it at the end.
 */
package com.branelia.kingdoms.battle.anim;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.util.ViewUtil;

/** The skill's icon and name in the middle view, moved over the casting side's frame. */
public final class SkillTextAnim extends ViewAnim {
	private final View side;
	private final Drawable icon;
	private final String name;

	public SkillTextAnim(View midSkill, View side, Animation anim, Drawable icon, String name) {
		super(midSkill, anim, true);
		this.side = side;
		this.icon = icon;
		this.name = name;
	}

	@Override
	protected void prepare() {
		ViewUtil.setBackground(view, R.id.icon, icon);
		ViewUtil.setText(view, R.id.name, name);
		// Side's centre minus the view's centre: side at left 100 with width 200 (centre 200) and
		// view at left 300 with width 100 (centre 350) give -150; the halves are integer-divided.
		view.setTranslationX(side.getLeft() + side.getWidth() / 2 - view.getLeft() - view.getWidth() / 2);
	}
}
