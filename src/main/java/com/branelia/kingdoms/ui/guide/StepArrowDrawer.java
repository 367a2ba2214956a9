/*
 * Places a guide arrow and optional tip text next to an anchor view on the step's guideContainer.
 * run turns the anchor's window location and one of eight directions into a position, passes the
 * arrow coordinates to the step's worker, lays out the tip with TipTextMeasure and placeTip, and
 * rotates the arrow bitmap where needed, caching it in the activity's bitmap cache. It then adds
 * the arrow view and starts the step's scheduled work.
 */
package com.branelia.kingdoms.ui.guide;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

final class StepArrowDrawer implements Runnable {
	final BaseStep step;
	final int direction;
	/**
	 * offsetX and offsetY are both fixed at 0 by the only constructor, so every density-scaled
	 * offset term in run adds 0.
	 */
	final int offsetY;
	final int offsetX;
	final String text;
	final View anchor;

	StepArrowDrawer(BaseStep baseStep, View anchor, String tipText, int direction) {
		this.step = baseStep;
		this.anchor = anchor;
		this.text = tipText;
		this.direction = direction;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * Sets the tip on the step's shared arrowText view and adds it at (x, y), using the measured
	 * width.
	 */
	private void placeTip(String tipText, TipTextMeasure measure, int x, int y) {
		ViewUtil.setText(this.step.arrowText, tipText);
		// Tips of up to 10 characters are centred horizontally; longer ones are
		// left-aligned.
		if (tipText.length() <= 10)
			this.step.arrowText.setGravity(Gravity.CENTER_HORIZONTAL);
		else {
			this.step.arrowText.setGravity(Gravity.LEFT);
		}

		// Width comes from the measure; the height wraps the content.
		this.step.guideContainer.addView(this.step.arrowText, new AbsoluteLayout.LayoutParams(
				measure.getTextWidth(), AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
	}

	@Override
	public void run() {
		Bitmap bitmap = this.step.activity.loadBitmap(R.drawable.oblique_arrow_right);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] location = new int[2];
		this.anchor.getLocationInWindow(location);
		int px = location[0];
		int py = location[1];
		// A null or blank text gives no measure, and then no tip is placed; only the arrow is
		// drawn.
		TipTextMeasure measure = this.text == null || this.text.trim().length() == 0 ? null : new TipTextMeasure(
				this.step, this.text);
		// Diagonal of the arrow bitmap, used as the image's span in the odd directions, which are
		// turned by an odd multiple of 45 degrees; for a 30x40 bitmap it is 50.
		int rotationCompensation = (int) Math.sqrt(w * w + h * h);
		// Each case moves (px, py) from the anchor's top-left to the arrow's top-left, then places
		// the tip beyond the arrow. A direction outside 0 to 7 matches no case, which leaves the
		// arrow at the anchor's own corner with no tip.
		switch (this.direction) {
		// Direction 0 uses the unrotated bitmap, placed left of the anchor and just below it; the
		// tip sits 10 dp under the arrow, centred on the arrow's left edge.
		case 0:
			px = px - w + (int) (this.offsetX * GameConfig.density);
			py = py + this.anchor.getHeight() + (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, 10, -10);
			if (measure != null)
				placeTip(this.text, measure,
						px - measure.getTextWidth() / 2,
						py + h + (int) (10.0F * GameConfig.density));
			break;
		case 1:
			// Direction 1 sits left of the anchor and is centred on it vertically: with a 50 px
			// diagonal and a 20 px anchor height, py moves up by 25 - 10 = 15.
			px = px - rotationCompensation + (int) (this.offsetX * GameConfig.density);
			py = py - (rotationCompensation / 2 - this.anchor.getHeight() / 2)
					+ (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, 10, 0);
			if (measure != null)
				placeTip(this.text, measure,
						px - measure.getTextWidth() - (int) (10.0F * GameConfig.density),
						py + (h / 2 - measure.getTextHeight() / 2));
			break;
		case 2:
			px = px - w + (int) (this.offsetX * GameConfig.density);
			py = py - h + (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, 10, 10);
			if (measure != null)
				placeTip(this.text, measure, px - measure.getTextWidth() / 2, py
						- measure.getTextHeight() - (int) (10.0F * GameConfig.density));
			break;
		case 3:
			px = px - (rotationCompensation / 2 - this.anchor.getWidth() / 2)
					+ (int) (this.offsetX * GameConfig.density);
			py = py - rotationCompensation + (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, 0, 10);
			if (measure != null)
				placeTip(this.text, measure,
						px + (w / 2 - measure.getTextWidth() / 2) + (int) (8.0F * GameConfig.density),
						py - measure.getTextHeight() - (int) (10.0F * GameConfig.density));
			break;
		case 4:
			px = px + this.anchor.getWidth() + (int) (this.offsetX * GameConfig.density);
			py = py - h + (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, -10, 10);
			if (measure != null)
				placeTip(this.text, measure,
						px + w - measure.getTextWidth() / 2, py - measure.getTextHeight()
								- (int) (10.0F * GameConfig.density));
			break;
		case 5:
			px = px + this.anchor.getWidth() + (int) (this.offsetX * GameConfig.density);
			py = py - (rotationCompensation / 2 - this.anchor.getHeight() / 2)
					+ (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, -10, 0);
			if (measure != null)
				placeTip(this.text, measure,
						px + w + (int) (10.0F * GameConfig.density),
						py + (h / 2 - measure.getTextHeight() / 2));
			break;
		case 6:
			px = px + this.anchor.getWidth() + (int) (this.offsetX * GameConfig.density);
			py = py + this.anchor.getHeight() + (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, -10, -10);
			if (measure != null)
				placeTip(this.text, measure,
						px + w - measure.getTextWidth() / 2,
						py + h + (int) (10.0F * GameConfig.density));
			break;
		case 7:
			px = px - (rotationCompensation / 2 - this.anchor.getWidth() / 2)
					+ (int) (this.offsetX * GameConfig.density);
			py = py + this.anchor.getHeight() + (int) (this.offsetY * GameConfig.density);
			this.step.worker.setOffsets(px, py, 0, -10);
			if (measure != null) {
				placeTip(this.text, measure,
						px + (w / 2 - measure.getTextWidth() / 2) + (int) (8.0F * GameConfig.density),
						py + h + (int) (10.0F * GameConfig.density));
			}
		}
		// Any direction other than 0 rotates the bitmap by 45 degrees per step, so 3 gives 135
		// degrees. The result is cached under "down" plus the direction, and later arrows in the
		// same direction reuse it instead of rotating again.
		if (this.direction != 0) {
			String key = "down" + this.direction;
			Bitmap rotated = this.step.activity.getBitmapCache().get(key);
			if (rotated == null) {
				Matrix matrix = new Matrix();
				matrix.postRotate(45.0F * this.direction);
				rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
				this.step.activity.getBitmapCache().put(key, rotated);
			}
			bitmap = rotated;
		}
		this.step.arrowView = new ImageView(this.step.activity.getContext());
		this.step.arrowView.setBackgroundDrawable(new BitmapDrawable(this.step.activity.getResources(),
				bitmap));
		this.step.guideContainer.addView(this.step.arrowView, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, px, py));
		this.step.arrowView.setTag(true);
		// repeating is set before scheduleWork is called; StepClickHandler and StepRunner set it
		// back to false.
		this.step.repeating = true;
		this.step.scheduleWork();
	}
}
