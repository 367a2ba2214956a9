/*
 * Estimates the on-screen size of a tip from the arrowText paint, assuming ten characters per
 * line. The width is the bounds of a fixed sample string that is one character longer than the
 * text for texts up to 10 characters, and 12 characters otherwise. If arrowText is null, both
 * sizes stay 0.
 */
package com.branelia.kingdoms.ui.guide;

import android.graphics.Paint;
import android.graphics.Rect;

final class TipTextMeasure {
	private int textWidth;
	private int textHeight;
	private String text;
	final BaseStep step;

	public TipTextMeasure(BaseStep step, String tipText) {
		this.step = step;
		this.text = tipText;
		if (this.step.arrowText != null) {
			Paint textPaint = this.step.arrowText.getPaint();
			String measureStr;
			if(this.text.length() <= 10){
				measureStr = "一二三四五六七八九十一二三四"
						.substring(0, this.text.length() + 1);
			}else{
				measureStr = "一二三四五六七八九十一二三四"
						.substring(0, 12);
			}
			Rect realWidthRect = new Rect();
			textPaint.getTextBounds(measureStr, 0, measureStr.length(), realWidthRect);
			this.textWidth = realWidthRect.width();
			// The line count is the length divided by 10, rounded up, with a minimum of one: 25
			// characters give 2 + 1 = 3 lines, 10 give 1, and 0 give 1.
			int lineCount = 1;
			int share = this.text.length() / 10;
			int remainder = this.text.length() % 10;
			if (share != 0) {
				lineCount = share + (remainder == 0 ? 0 : 1);
			}
			this.textHeight = (lineCount * realWidthRect.height());
		}
	}

	public int getTextWidth() {
		return this.textWidth;
	}

	public int getTextHeight() {
		return this.textHeight;
	}
}
