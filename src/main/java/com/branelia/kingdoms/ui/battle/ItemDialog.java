/*
 * Dialog showing one item definition as a vertical list of label and value rows built with
 * HeroDetailDialog.addRow. createView makes the row container once. Each show(item) clears and
 * refills it, then shows the dialog, so one instance can serve several items.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.widget.LinearLayout;

import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.listpage.BaseAlertDialog;

/** A troop type (item definition): its description and figures. */
public final class ItemDialog extends BaseAlertDialog {
	private LinearLayout rows;

	public ItemDialog() {
		// Starts with no title; show(item) sets the title from the item's name.
		super(null, 0, true);
	}

	@Override
	protected View createView() {
		rows = new LinearLayout(controller.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		return rows;
	}

	public void show(ItemDefinition item) {
		setTitle(item.getName());
		rows.removeAllViews();
		// The description goes first as a row of its own with an empty value.
		HeroDetailDialog.addRow(rows, item.getDescription(), "");
		HeroDetailDialog.addRow(rows, "等级", item.getLevel());
		HeroDetailDialog.addRow(rows, "战力", item.getPower());
		HeroDetailDialog.addRow(rows, "攻击", item.getDamage());
		HeroDetailDialog.addRow(rows, "速度", item.getSpeed());
		HeroDetailDialog.addRow(rows, "射程", item.getRange());
		show();
	}
}
