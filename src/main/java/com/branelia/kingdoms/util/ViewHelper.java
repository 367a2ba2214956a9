/*
 * Looks up drawables by name through ViewUtil.drawableId, builds digit-image tokens for
 * ViewUtil.setRichText, and switches views on or off.
 */
package com.branelia.kingdoms.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.branelia.kingdoms.settings.GameConfig;

public final class ViewHelper {
	/** The drawable resource of that name. */
	public static Drawable getDrawable(String name) {
		return GameConfig.getActivityProxy().getResources().getDrawable(ViewUtil.drawableId(name));
	}

	/**
	 * Rich-text tokens showing each digit as the image prefix+digit ("12", "num" -> "#num1##num2#");
	 * a digit whose image the game lacks stays a digit.
	 */
	public static String numberImage(String digits, String prefix) {
		StringBuilder s = new StringBuilder();
		for (char c : digits.toCharArray())
			s.append(ViewUtil.drawableId(prefix + c) == 0 ? String.valueOf(c) : "#" + prefix + c + "#");
		return s.toString();
	}

	public static void enable(TextView v) {
		v.setEnabled(true);
	}

	public static void disable(TextView v) {
		v.setEnabled(false);
	}
}
