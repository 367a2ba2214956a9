/*
 * Paints a grid of tileSize squares with the centre tile in the middle of the view, and converts
 * between packed tile ids and view pixels for subclasses.
 */
package com.branelia.kingdoms.ui.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.branelia.kingdoms.settings.GameConfig;

/**
 * A plain tile grid centred on one tile. A tile id packs x in the high 32 bits and y in the low
 * 32 bits, the same packing as fief ids.
 */
public class MapView extends View {
	protected long centre;
	protected long selected = -1;
	protected final float tileSize = 64 * GameConfig.scaledDensity;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
	}

	public void moveTo(long tile, boolean animate, boolean select) {
		centre = tile;
		if (select)
			selected = tile;
		invalidate();
	}

	public long getCentre() {
		return centre;
	}

	protected float tileLeft(long tile) {
		// At width 640 and tileSize 64, the centre tile's left edge is 288, and an x one above the
		// centre gives 352.
		return getWidth() / 2f + ((int) (tile >> 32) - (int) (centre >> 32) - 0.5f) * tileSize;
	}

	protected float tileTop(long tile) {
		return getHeight() / 2f + ((int) tile - (int) centre - 0.5f) * tileSize;
	}

	/** The tile under a point of the view. */
	protected long tileAt(float x, float y) {
		// The +0.5 undoes tileLeft's half-tile shift. At width 640 and tileSize 64, x 360 gives
		// floor(1.125) = 1, one column right of centre.
		long tx = (int) (centre >> 32) + (int) Math.floor((x - getWidth() / 2f) / tileSize + 0.5f);
		long ty = (int) centre + (int) Math.floor((y - getHeight() / 2f) / tileSize + 0.5f);
		// The mask keeps a negative y from overwriting the x half.
		return tx << 32 | (ty & 0xffffffffL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xff6b8e4e);
		paint.setColor(0x33ffffff);
		// The remainder starts the lines at the first tile edge on screen. A centre left edge of
		// 288 with tile size 64 puts lines at 32, 96 and so on.
		float left = tileLeft(centre) % tileSize, top = tileTop(centre) % tileSize;
		for (float x = left; x < getWidth(); x += tileSize)
			canvas.drawLine(x, 0, x, getHeight(), paint);
		for (float y = top; y < getHeight(); y += tileSize)
			canvas.drawLine(0, y, getWidth(), y, paint);
	}
}
