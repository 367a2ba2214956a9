package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The troops picked for an army, by type id; each row's button takes its troop out. */
public final class TroopAdapter extends BaseListAdapter {
	final Map<Integer, User> troops = new HashMap<Integer, User>();

	@Override
	public void addAll(List list) {
		super.addAll(list);
		for (Object o : list)
			troops.put(((User) o).getUserId(), (User) o);
	}

	@Override
	public int getLayoutId() {
		return R.layout.troop_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		User troop = (User) item;
		ViewUtil.setText(view, R.id.name, troop.getLabel());
		ViewUtil.setText(view, R.id.count, "×" + troop.getGuildId());
		view.findViewById(R.id.deleteBtn).setOnClickListener(new RemoveTroopListener(this, troop));
	}
}
