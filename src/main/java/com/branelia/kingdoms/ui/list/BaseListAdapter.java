/*
 * Keeps rows in a plain list and serves them to an Android list view. Subclasses supply a layout
 * id and fill rows in bindView, which getView calls after inflating or reusing a view. Only
 * removeItem notifies observers, so callers of the other mutators must call notifyDataSetChanged
 * themselves.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.kingdoms.settings.GameConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

	protected List items = new ArrayList();

	public abstract int getLayoutId();

	public abstract void bindView(View view, Object item, int position);
	
	public final void addItem(Object item) {
		items.add(item);
	}

	public void addAll(List list) {
		if (list != null)
			items.addAll(list);
	}

	public final void addItems(Object[] list) {
		for (Object item : list) {
			items.add(item);
		}
	}

	public final void removeItem(Object item) {
		items.remove(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Walking backwards keeps the given order at the top: items [a] plus [b, c] gives [b, c, a].
	 */
	public final void addAllFirst(List list) {
		for (int i = list.size() - 1; i >= 0; i--) {
			moveToTop(list.get(i));
		}
	}
	
	public void refresh() {
		
	}

	public final void moveToTop(Object item) {
		// An item already present is moved, not duplicated.
		if (items.contains(item)) {
			items.remove(item);
		}
		items.add(0, item);
	}
	
	public final void clear() {
		items.clear();
	}

	public final List getItems() {
		return items;
	}

	public final Object getLastItem() {
		if (items.size() == 0) {
			return null;
		} else {
			return items.get(items.size() - 1);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions are clamped: with three items, -1 reads index 0 and 10 reads
		// index 2. An empty list yields null.
		if (items == null || items.size() == 0)
			return null;

		int index = position;
		if (index < 0)
			index = 0;

		if (index >= items.size())
			index = items.size() - 1;

		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = GameConfig.getActivityProxy().inflate(getLayoutId());
		}
		bindView(view, getItem(position), position);
		return view;
	}

}
