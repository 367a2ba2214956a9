/*
 * Pixel sizes for the UI, derived from GameConfig density values. They are computed once, when
 * this class is first loaded, so density and scaledDensity must already hold their real values by
 * then.
 */
package com.branelia.kingdoms;

import static com.branelia.kingdoms.settings.GameConfig.density;
import static com.branelia.kingdoms.settings.GameConfig.scaledDensity;

public final class UiLayoutConstants {
	/**
	 * Int casts truncate. With a scaledDensity of 1.5, 2 * 1.5 gives 3 and 6 * 1.5 gives 9.
	 */
	public static final int[] EDGE_PADDING = new int[] { 0, 0, 0, (int) (2 * scaledDensity) };
	public static final int[] TITLE_PADDING = new int[] { 0, (int) (6*scaledDensity), 0, (int) (2*scaledDensity) };
	public static final int GAP = (int) (10 * scaledDensity);
	
	/**
	 * Unlike the constants around them, these three fields are not final and can be reassigned at
	 * run time. 0x64 is 100 and 0xa00000 is 10485760.
	 */
	public static float maxScale = 100f;
	public static int MAX_ITEMS = 0x64;
	public static int MAX_CACHE_BYTES = 0xa00000;
	
	/** ICON 大小 */
	public static final int ICON_WIDTH = (int) (30 * density);
	public static final int ICON_HEIGHT = (int) (30 * density);
	
	/**
	 * Icon and large sizes scale by density. Row, button, cell and tab sizes scale by
	 * scaledDensity and stay float. At a density of 2, LARGE_WIDTH is 200.
	 */
	public static final int LARGE_WIDTH = (int) (100 * density);
    public static final int LARGE_HEIGHT = (int) (100 * density);

	public static final float SMALL_ROW_HEIGHT = 25f * scaledDensity;
	public static final float ROW_HEIGHT = 25f * scaledDensity;
	
	public static final float BUTTON_WIDTH = 80f * scaledDensity;
	public static final float BUTTON_HEIGHT = 80f * scaledDensity;
	
	public static final float CELL_WIDTH = 70f * scaledDensity;
	public static final float CELL_HEIGHT = 70f * scaledDensity;
	
	public static final float TAB_WIDTH = 67f * scaledDensity;
	public static final float TAB_HEIGHT = 67f * scaledDensity;
}
