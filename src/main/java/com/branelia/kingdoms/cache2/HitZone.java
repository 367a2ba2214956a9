/*
 * Parses a delimited string into a zone: a type, an anchor point, a bounding Rect and an index,
 * read by CsvParser in that fixed order.
 */
package com.branelia.kingdoms.cache2;

import android.graphics.Rect;

import com.branelia.kingdoms.util.CsvParser;

public final class HitZone {
	private int type;
	private int anchorX;
	private int anchorY;
	private int index;
	/**
	 * getBounds returns this instance's own Rect, so callers share it and can change it.
	 */
	private Rect bounds = new Rect();

	public static HitZone parse(String resizeImgStr) {
		HitZone zone = new HitZone();
		StringBuilder sb = new StringBuilder(resizeImgStr);
		zone.type = CsvParser.nextInt(sb);
		zone.anchorX = CsvParser.nextInt(sb);
		zone.anchorY = CsvParser.nextInt(sb);
		zone.bounds.left = CsvParser.nextInt(sb);
		zone.bounds.top = CsvParser.nextInt(sb);
		zone.bounds.right = CsvParser.nextInt(sb);
		zone.bounds.bottom = CsvParser.nextInt(sb);
		zone.index = CsvParser.nextInt(sb);
		return zone;
	}

	public final int getType() {
		return this.type;
	}

	public final int getAnchorX() {
		return this.anchorX;
	}

	public final int getAnchorY() {
		return this.anchorY;
	}

	public final Rect getBounds() {
		return this.bounds;
	}

	public final int getIndex() {
		return this.index;
	}

	/**
	 * The anchor counts as present unless both coordinates are -1.
	 */
	public final boolean hasAnchor() {
		return anchorX != -1 || anchorY != -1;
	}
}
