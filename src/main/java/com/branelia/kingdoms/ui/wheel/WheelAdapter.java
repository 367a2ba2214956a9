/*
 * Subclasses give the cell count and build or refill a cell for each index.
 */
package com.branelia.kingdoms.ui.wheel;

import android.view.View;

/** Supplies the cells of a wheel: one view per index, reusing convertView when given. */
public abstract class WheelAdapter {
	public abstract int getCount();

	public abstract View getView(int index, View convertView);
}
