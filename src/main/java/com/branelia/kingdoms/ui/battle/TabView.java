/*
 * Horizontal row of equally weighted tab buttons. A click selects the clicked button by its child
 * index, then calls onTab with the button's id for subclasses to handle. select marks at most one
 * child as selected.
 */
package com.branelia.kingdoms.ui.battle;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** A row of tab buttons; a click selects the tab and runs onTab. */
public class TabView extends LinearLayout implements View.OnClickListener {
	/**
	 * -1 until the first select, meaning no tab is chosen.
	 */
	private int selected = -1;

	public TabView(Context context) {
		super(context);
	}

	public Button addTab(int id, String name) {
		Button b = new Button(getContext());
		b.setId(id);
		b.setText(name);
		b.setOnClickListener(this);
		// A width of 0 with weight 1 splits the row evenly among the tabs.
		addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return b;
	}

	public void select(int index) {
		selected = index;
		// An index outside the children is still stored, but it leaves every tab unselected.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setSelected(i == index);
	}

	public int getSelected() {
		return selected;
	}

	@Override
	public void onClick(View v) {
		select(indexOfChild(v));
		onTab(v.getId());
	}

	protected void onTab(int id) {
	}
}
