/*
 * Per-row listener for a troop-enhance row: each click builds a new TroopDetailDialog bound to the
 * stored item definition.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.ui.alert.TroopDetailDialog;

/** Icon tap on a troop-enhance row: the troop's stat sheet. */
final class ArmEnhanceClickListener implements View.OnClickListener {
	final ArmEnhanceAdapter adapter;
	final ItemDefinition item;

	ArmEnhanceClickListener(ArmEnhanceAdapter adapter, ItemDefinition item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The item is bound alone, with null as bindTroop's second argument.
		new TroopDetailDialog().bindTroop(item, null);
	}
}
