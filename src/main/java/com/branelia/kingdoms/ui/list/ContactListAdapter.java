/*
 * Lists User contacts with a label and a count, and keeps a user-id map alongside the rows.
 * RemoveContactListener, attached to each row's delete button, clears a contact from both.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Chat contacts, by user id; each row's button takes its contact out. */
public final class ContactListAdapter extends BaseListAdapter {
	/**
	 * Filled only by addAll. A later contact with the same user id replaces the earlier one in the
	 * map.
	 */
	final Map<Integer, User> contacts = new HashMap<Integer, User>();

	@Override
	public void addAll(List list) {
		super.addAll(list);
		for (Object o : list)
			contacts.put(((User) o).getUserId(), (User) o);
	}

	@Override
	public int getLayoutId() {
		return R.layout.troop_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		User contact = (User) item;
		ViewUtil.setText(view, R.id.name, contact.getLabel());
		ViewUtil.setText(view, R.id.count, "×" + contact.getGuildId());
		view.findViewById(R.id.deleteBtn).setOnClickListener(new RemoveContactListener(this, contact));
	}
}
