package com.branelia.kingdoms.settings;

import android.util.DisplayMetrics;

public final class ScreenDensity {
	// scales the density so that the screen width maps to 480 pixels at 240 dpi
	public static void applyDensity(DisplayMetrics dm) {
		// A width of 720 gives 360 dpi and density 2.25, and integer division truncates the dpi.
		dm.densityDpi = dm.widthPixels * 240 / 480;
		dm.density = dm.densityDpi / 160f;
		dm.scaledDensity = dm.density;
	}
}
