/*
 * Gives views backgrounds decoded from resources and keeps those views in a list, so that
 * recycleBackgrounds can later detach every background and recycle its bitmap in one pass, then
 * drop the list.
 */
package com.branelia.kingdoms.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.Iterator;
import java.util.LinkedList;

public final class BackgroundManager {
	/**
	 * Null until the first setBackgroundImage call and null again after recycleBackgrounds; the
	 * same view can appear in it more than once.
	 */
	private LinkedList views;

	public final void recycleBackgrounds() {
		if (views != null) {
			Iterator iterator = views.iterator();
			while (iterator.hasNext()) {
				View view = (View) iterator.next();
				Drawable drawable = view.getBackground();
				if (drawable != null) {
					// The background is detached before its bitmap is recycled so the view never
					// draws a recycled bitmap; a view listed twice has no background on its second
					// visit and is skipped.
					view.setBackgroundDrawable(null);
					if (drawable instanceof BitmapDrawable) {
						Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				} else {
					// a view without a background has nothing to recycle
					continue;
				}
			}
			views.clear();
			views = null;
		}
	}

	public final void setBackgroundImage(View view, int id) {
		ActivityHost activityHost = GameConfig.getActivityProxy();
		Bitmap bitmap = BitmapFactory
				.decodeResource(activityHost.getResources(), id);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(activityHost
				.getResources(), bitmap);
		view.setBackgroundDrawable(bitmapDrawable);
		if (views == null) {
			views = new LinkedList();
		}
		views.add(view);
	}

}
