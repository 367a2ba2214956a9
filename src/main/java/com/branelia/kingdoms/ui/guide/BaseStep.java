/*
 * Base for one screen of the guide: subclasses give the tip, target view, completion action and
 * next step, and this class gives the overlay tools. showGuide shows guideContainer and posts a
 * StepRunner for this step; nextStep posts one for the step getNextStep returns, or empties and
 * hides the container when that is null. createSnapshot lays a bitmap copy of a real view into the
 * container, and clearGuide removes it and recycles the bitmap. Worker moves arrowView through
 * scheduleWork while repeating is true.
 */
package com.branelia.kingdoms.ui.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleUnitReport;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

public abstract class BaseStep {
	protected ActivityHost activity = GameConfig.getActivityProxy();
	protected ViewGroup guideContainer = (ViewGroup) activity
			.findViewById(R.id.guideWindow);
	protected ImageView arrowView;
	/**
	 * Reads arrowView, repeating and guideContainer from this step on every run.
	 */
	protected Worker worker = new Worker(this);
	/**
	 * Checked by Worker after each move: true schedules another run, false removes the arrow.
	 */
	protected boolean repeating = false;
	protected TextView arrowText = (TextView) activity
			.inflate(R.layout.arrow_text);
	protected ImageView snapshot = null;
	/**
	 * Built without a Looper, so it posts to the looper of the thread that constructs the step.
	 */
	protected Handler handler = new Handler();
	/**
	 * Starts at 200; showHeroTip and setLongDelay raise it to 1000, and nothing here lowers it.
	 */
	protected int delay = 200;
	protected long lastShownTime;

	public BaseStep() {
		super();
		this.clickListener = new StepClickHandler(this);
	}

	protected abstract void showTip();

	protected abstract View getTargetView();

	protected abstract void onComplete();

	protected abstract BaseStep getNextStep();

	protected static void clearState() {
	}

	protected final View findLayoutView(int resId) {
		return activity.findViewById(resId);
	}

	/**
	 * Centers the tip from the background's intrinsic size, so the inflated layout needs a
	 * background: a 480x800 screen and a 400x300 background give x 40, y 250. If the hero fails to
	 * load, only the message text is set.
	 */
	protected final View showHeroTip(int heroId, String msg) {
		View v = activity.inflate(R.layout.guider_hero_tip);
		BattleUnitReport bur = loadHero(heroId);
		if (bur != null) {
			HeroIconBinder.bind(v.findViewById(R.id.iconLayout), bur);
			ViewUtil.setRichText(v.findViewById(R.id.heroName), bur.getTitle()
					+ bur.getName());
		}
		ViewUtil.setRichText(v.findViewById(R.id.tipText), msg);
		int w = v.getBackground().getIntrinsicWidth();
		int h = v.getBackground().getIntrinsicHeight();
		int sw = GameConfig.screenWidth;
		int sh = GameConfig.screenHeight;
		guideContainer.addView(v, new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				(sw - w) / 2, (sh - h) / 2));
		delay = 1000;
		return v;
	}

	/**
	 * Returns null instead of throwing when the report cannot be built.
	 */
	private static BattleUnitReport loadHero(int id) {
		BattleUnitReport bur = null;
		try {
			bur = new BattleUnitReport(0, id, 1);
		} catch (GameException e) {
		}
		return bur;
	}

	// Removes the guide's views and frees the snapshot bitmap.
	static void clearGuide(BaseStep step) {
		if (step.guideContainer.getChildCount() > 0)
			step.guideContainer.removeAllViews();
		if (step.snapshot != null) {
			Bitmap bitmap;
			// Takes the bitmap from the drawable if one is set, else from the background; either
			// must be a BitmapDrawable for the cast.
			if (step.snapshot.getDrawable() == null) {
				bitmap = ((BitmapDrawable) step.snapshot.getBackground())
						.getBitmap();
			} else {
				bitmap = ((BitmapDrawable) step.snapshot.getDrawable())
						.getBitmap();
			}
			if (bitmap != null)
				bitmap.recycle();
			step.snapshot = null;
		}
	}

	/**
	 * The view must already be laid out, as Bitmap.createBitmap rejects a zero width or height.
	 * The copy gets 20 px padding on each side and is placed at the view's window position minus
	 * 20, which that padding offsets.
	 */
	protected final ImageView createSnapshot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		bitmap.setDensity(GameConfig.densityDpi);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.restore();
		maskView = new ImageView(activity.getContext());
		maskView.setImageDrawable(new BitmapDrawable(activity
				.getResources(), bitmap));
		maskView.setBackgroundDrawable(activity
				.loadDrawableRes(R.drawable.guide_sel_bg));
		maskView.setPadding(20, 20, 20, 20);
		int pos[] = new int[2];
		view.getLocationInWindow(pos);
		// With a 480 px screen, a 460 px view gives 500 >= 480, so the width is 500; a 100 px view
		// gives 140, so WRAP_CONTENT is used.
		int w = view.getWidth() + 40 >= GameConfig.screenWidth ? view
				.getWidth() + 40 : LayoutParams.WRAP_CONTENT;
		guideContainer.addView(maskView, new AbsoluteLayout.LayoutParams(
				w, LayoutParams.WRAP_CONTENT, pos[0] - 20, pos[1] - 20));
		this.snapshot = maskView;
		return maskView;
	}

	protected final void setLongDelay() {
		delay = 1000;
	}

	protected final void showTipDelayed(View anchor, int dir,
			String text) {
		handler.post(new StepArrowDrawer(this, anchor, text, dir));
	}

	private ImageView maskView;

	public final void showGuide() {
		ViewUtil.show(guideContainer);
		handler.post(new StepRunner(this));
	}

	/**
	 * The next step's own container and handler are used, not this step's.
	 */
	protected final void nextStep() {
		BaseStep nextStep = getNextStep();
		if (nextStep == null) {
			if (guideContainer.getChildCount() > 0)
				guideContainer.removeAllViews();
			guideContainer.setBackgroundColor(0x77000000);
			ViewUtil.hide(guideContainer);
		} else {
			ViewUtil.show(nextStep.guideContainer);
			nextStep.handler.post(new StepRunner(nextStep));
		}
	}

	View.OnClickListener clickListener;

	protected final void scheduleWork() {
		// postDelayed takes milliseconds, so the arrow changes position every half second while
		// repeating holds.
		guideContainer.postDelayed(worker, 500);
	}

	/**
	 * Each run moves arrowView between its target and the target plus an offset scaled by
	 * density. For example, an offset of 10 at density 1.5 gives 15 px. The view's tag must hold a
	 * Boolean before the first run.
	 */
	public static class Worker implements Runnable {
		private int targetX;
		private int targetY;
		private int offsetX;
		private int offsetY;

		protected Worker(BaseStep step) {
			super();
			this.step = step;
		}

		final BaseStep step;

		/**
		 * Without this call all four values stay 0 and the arrow does not move.
		 */
		public final void setOffsets(int targetX, int targetY,
				int offsetX, int offsetY) {
			this.targetX = targetX;
			this.targetY = targetY;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}

		@Override
		public void run() {
			// The loop ends once the arrow is null or no longer in the container.
			if (step.arrowView == null
					|| step.guideContainer.indexOfChild(step.arrowView) == -1)
				return;
			if ((Boolean) step.arrowView.getTag()) {
				step.arrowView.setTag(false);
				LayoutParams lp = (LayoutParams) step.arrowView
						.getLayoutParams();
				// The cast truncates: an offset of 5 at density 1.5 gives 7.
				lp.x = targetX + (int) (offsetX * GameConfig.density);
				lp.y = targetY + (int) (offsetY * GameConfig.density);
				step.arrowView.setLayoutParams(lp);
			} else {
				step.arrowView.setTag(true);
				LayoutParams lp = (LayoutParams) step.arrowView
						.getLayoutParams();
				lp.x = targetX;
				lp.y = targetY;
				step.arrowView.setLayoutParams(lp);
			}
			// When repeating is false, the arrow is removed after this final move.
			if (step.repeating) {
				step.scheduleWork();
			} else {
				if (step.arrowView != null) {
					step.guideContainer.removeView(step.arrowView);
				}
			}
		}
	}
}
