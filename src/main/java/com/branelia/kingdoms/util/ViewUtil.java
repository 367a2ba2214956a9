/*
 * Static helpers that set text, images, rich text and visibility on Android views, and bind game
 * data into row layouts. Image names resolve to resource ids through drawableId, which setRichText
 * and the ICONS getter share. A #name# token therefore becomes an inline image only when that
 * lookup is non-zero. The binding methods expect the frame to already hold enough child views, and
 * they only show, hide or fill them.
 */
package com.branelia.kingdoms.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.BattleHeroUnit;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RangeBounds;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Static view helpers; the (View, int id, ...) forms act on the child with that id. */
public final class ViewUtil {
	// "#name#" in rich text shows the drawable of that name
	private static final Pattern TOKEN = Pattern.compile("#(\\w+)#");

	/**
	 * Html.fromHtml calls this for each img src that setRichText wrote. Bounds are set at the
	 * intrinsic size because the text lays images out by their bounds.
	 */
	private static final Html.ImageGetter ICONS = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String name) {
			Drawable d = GameConfig.getActivityProxy().getResources().getDrawable(drawableId(name));
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			return d;
		}
	};

	/** The drawable resource of an image name ("hero_exp.png" -> hero_exp), 0 when there is none. */
	public static int drawableId(String name) {
		// no resource name starts with a digit, while getIdentifier takes a number for an id
		if (name.length() == 0 || Character.isDigit(name.charAt(0)))
			return 0;
		// The text after the last dot is dropped as an extension, and a name with no dot is used
		// whole.
		int dot = name.lastIndexOf('.');
		Context c = GameConfig.getActivityProxy().getContext();
		// getIdentifier gives 0 when no drawable has that name, which callers read as no image.
		return c.getResources().getIdentifier(dot < 0 ? name : name.substring(0, dot), "drawable",
				c.getPackageName());
	}

	public static void show(View v) {
		v.setVisibility(View.VISIBLE);
	}

	public static void show(View parent, int id) {
		show(parent.findViewById(id));
	}

	public static void hide(View v) {
		v.setVisibility(View.GONE);
	}

	public static void hide(View parent, int id) {
		hide(parent.findViewById(id));
	}

	/**
	 * INVISIBLE keeps the view's layout space, while hide (GONE) frees it.
	 */
	public static void setInvisible(View v) {
		v.setVisibility(View.INVISIBLE);
	}

	public static boolean isVisible(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	public static boolean isGone(View v) {
		return v.getVisibility() == View.GONE;
	}

	/**
	 * True for both INVISIBLE and GONE, whereas isGone is true only for GONE.
	 */
	public static boolean isHidden(View v) {
		return v.getVisibility() != View.VISIBLE;
	}

	/**
	 * String.valueOf shows a null as "null", and v must be a TextView or the cast fails.
	 */
	public static void setText(View v, Object text) {
		((TextView) v).setText(String.valueOf(text));
	}

	public static void setText(View parent, int id, Object text) {
		setText(parent.findViewById(id), text);
	}

	public static String getText(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** HTML text whose #name# tokens become inline icons (unknown names stay as text). */
	public static void setRichText(View v, Object text) {
		// "Gold #coin# 5" becomes "Gold <img src='coin'/> 5" when coin resolves; otherwise "$0"
		// puts the whole match back unchanged. Any other markup in the text is read as HTML too.
		Matcher m = TOKEN.matcher(String.valueOf(text));
		StringBuffer html = new StringBuffer();
		while (m.find())
			m.appendReplacement(html, drawableId(m.group(1)) == 0 ? "$0" : "<img src='$1'/>");
		m.appendTail(html);
		((TextView) v).setText(Html.fromHtml(html.toString(), ICONS, null));
	}

	public static void setRichText(View parent, int id, Object text) {
		setRichText(parent.findViewById(id), text);
	}

	/** An ImageView shows the image, any other view gets it as background. */
	public static void setImage(View v, int res) {
		if (v instanceof ImageView)
			((ImageView) v).setImageResource(res);
		else
			v.setBackgroundResource(res);
	}

	public static void setImage(View v, String name) {
		new ImageLoader(name, v);
	}

	public static void setImage(View parent, int id, int res) {
		setImage(parent.findViewById(id), res);
	}

	public static void setImage(View parent, int id, String name) {
		setImage(parent.findViewById(id), name);
	}

	public static void setBackground(View v, int res) {
		v.setBackgroundResource(res);
	}

	public static void setBackground(View parent, int id, int res) {
		setBackground(parent.findViewById(id), res);
	}

	public static void setBackground(View parent, int id, Drawable d) {
		parent.findViewById(id).setBackgroundDrawable(d);
	}

	/** Underlines a clickable text. */
	public static void decorate(TextView v) {
		// OR-ing keeps the flags the paint already has.
		v.setPaintFlags(v.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	public static void setArrowIcon(View parent, int id) {
		setImage(parent, id, R.drawable.arrow_up);
	}

	/** An icon followed by "name count", for reward lists. */
	public static View createIconItem(String icon, String name, String count) {
		Context c = GameConfig.getActivityProxy().getContext();
		LinearLayout item = new LinearLayout(c);
		ImageView image = new ImageView(c);
		// 40 is scaled by GameConfig.scaledDensity, so at 1.5 the image is 60 by 60.
		int size = (int) (40 * GameConfig.scaledDensity);
		item.addView(image, size, size);
		setImage(image, icon);
		TextView text = new TextView(c);
		// Name and count are joined directly, so any space between them must be in the strings.
		text.setText(name + count);
		item.addView(text);
		return item;
	}

	/** Even entries go to the first row, odd ones to the second. */
	public static void addToLines(ViewGroup line1, ViewGroup line2, int index, View item) {
		(index % 2 == 0 ? line1 : line2).addView(item);
	}

	/** One child icon per unit's skill; spare children are hidden. */
	public static void bindUnits(List units, ViewGroup frame) {
		// Children pair with units by index. Four children and two units show children 0 and 1
		// with skill icons and hide 2 and 3. Units past the child count are skipped.
		for (int i = 0; i < frame.getChildCount(); i++) {
			View v = frame.getChildAt(i);
			if (i < units.size()) {
				show(v);
				setImage(v, ((BattleHeroUnit) units.get(i)).getSkill().getIcon());
			} else
				hide(v);
		}
	}

	/** Puts the icon in the first hidden child of the frame. */
	public static void bindSkillIcon(ViewGroup frame, String icon) {
		// Only GONE children count as free, so INVISIBLE ones are never filled. Repeated calls
		// fill successive hidden children in order, and when none are left the icon is dropped.
		for (int i = 0; i < frame.getChildCount(); i++)
			if (isGone(frame.getChildAt(i))) {
				show(frame.getChildAt(i));
				setImage(frame.getChildAt(i), icon);
				return;
			}
	}

	/** The side's owner is named in the top part already; the frame shows the side's hero. */
	public static void bindHeroFrame(ViewGroup frame, BattleHero hero, Object owner) {
		HeroIconBinder.bind(frame, hero);
	}

	/** Child i of R.id.ranges shows entry i: icon of kind getMin() (if icons), then getMax(). */
	public static void bindRanges(View v, List ranges, boolean icons, Account player) {
		// The row must hold a TextView child for every entry, or getChildAt gives null for the
		// extra ones.
		ViewGroup row = (ViewGroup) v.findViewById(R.id.ranges);
		for (int i = 0; i < ranges.size(); i++) {
			RangeBounds r = (RangeBounds) ranges.get(i);
			String icon = NameTable.getIcon(r.getMin());
			// With icons on and icon "wood", a max of 50 shows "#wood# 50"; an empty icon name
			// leaves just the number.
			setRichText(row.getChildAt(i), (icons && icon.length() > 0 ? "#" + icon + "# " : "") + r.getMax());
		}
	}
}
