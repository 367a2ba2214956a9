/*
 * A click listener that reads the x and y typed into the owner, closes it, and moves the map to
 * the packed coordinate.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.ui.list.FiefListAdapter;
import com.branelia.kingdoms.util.CsvParser;

/** Moves the map to the block at the typed x, y. */
final class CoordSearchClickListener implements View.OnClickListener {
	final CoordSearchDialog owner;

	CoordSearchClickListener(CoordSearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		int x = CsvParser.parseInt(owner.xInput.getText().toString());
		int y = CsvParser.parseInt(owner.yInput.getText().toString());
		owner.dismiss();
		// x goes into the high 32 bits and y into the low ones: x 5 and y 7 give (5 << 32) | 7.
		FiefListAdapter.moveTo((long) x << 32 | y);
	}
}
