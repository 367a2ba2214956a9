/*
 * A tap opens an ItemDialog for the item definition given at construction; the adapter reference
 * is kept but not read here.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.ui.battle.ItemDialog;

final class ItemDetailClickListener implements View.OnClickListener {
    final ArmEnhanceAdapter adapter;
    final ItemDefinition item;
    
    ItemDetailClickListener(ArmEnhanceAdapter adapter, ItemDefinition item) {
    	this.adapter = adapter;
    	this.item = item;
    }
    
	@Override
	public void onClick(View v) {
		new ItemDialog().show(item);
	}
}
