/*
 * Draws a horizontal bar: a dark background, an optional drawable filled up to the projected
 * value, a green bar up to the current value, and a centered label. The set methods store the
 * values and call invalidate, and onDraw scales each value to the view's width.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar: a value against a maximum, an optional projected value behind it, a label. */
public class ProgressBar extends View {
	private int cur, max = 100, projected;
	private Drawable projectedDrawable;
	private String text;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** value in percent */
	public void set(int value) {
		set(value, 100);
	}

	/**
	 * Clears any projected value and its drawable.
	 */
	public void set(int cur, int max) {
		set(cur, max, 0, 0);
	}

	public void set(int cur, int max, int projected, int drawableRes) {
		this.cur = cur;
		this.max = max;
		this.projected = projected;
		// A drawable resource of 0 removes the projected layer.
		projectedDrawable = drawableRes == 0 ? null : getResources().getDrawable(drawableRes);
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	private int width(int value) {
		// Clamps the value into 0..max and scales it to the view's width, multiplying as a long to
		// avoid overflow: width 300, cur 50, max 200 gives 75; cur 250 gives 300; max 0 gives 0.
		return max <= 0 ? 0 : (int) ((long) getWidth() * Math.max(0, Math.min(value, max)) / max);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		paint.setColor(0xff3a2a1a);
		canvas.drawRect(0, 0, getWidth(), h, paint);
		if (projectedDrawable != null) {
			projectedDrawable.setBounds(0, 0, width(projected), h);
			projectedDrawable.draw(canvas);
		}
		paint.setColor(0xff4caf50);
		// Drawn after the projected layer, so the current bar covers it where they overlap.
		canvas.drawRect(0, 0, width(cur), h, paint);
		if (text != null) {
			paint.setColor(0xffffffff);
			// Text size is 70% of the height and the baseline sits at 75% of it, which roughly
			// centers the label vertically.
			paint.setTextSize(h * 0.7f);
			canvas.drawText(text, getWidth() / 2f, h * 0.75f, paint);
		}
	}
}
