/*
 * A list adapter for the heroes that can be devoured into the given hero. It changes the chosen
 * list the caller passed in, so the page works on that same list. Each tap redraws the rows and
 * then calls back.
 */
package com.branelia.kingdoms.ui.adapter;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

/**
 * Candidate heroes to devour into hero. Tapping a row adds it to or removes it from chosen (at
 * most nine), then calls back so the page can update its cost line.
 */
public final class HeroDevourAdapter extends BaseListAdapter implements View.OnClickListener {
	private static final int MAX_CHOSEN = 9;
	private final Hero hero;
	/**
	 * The caller's own list. Entries are added and removed here, never copied.
	 */
	private final List chosen;
	private final Callback callback;

	public HeroDevourAdapter(Hero hero, List chosen, Callback callback) {
		this.hero = hero;
		this.chosen = chosen;
		this.callback = callback;
	}

	@Override
	public int getLayoutId() {
		return R.layout.hero_devour_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		Hero h = (Hero) item;
		HeroIconBinder.bind(view.findViewById(R.id.iconLayout), h);
		ViewUtil.setRichText(view, R.id.name, h.getName());
		ViewUtil.setText(view, R.id.level, "Lv:" + h.getLevel());
		// The mark is set from chosen on every bind, so rows the list recycles stay correct.
		view.findViewById(R.id.selected).setVisibility(chosen.contains(h) ? View.VISIBLE : View.INVISIBLE);
		view.setTag(h);
		view.setOnClickListener(this);
	}

	public void onClick(View v) {
		Hero h = (Hero) v.getTag();
		// Removing is always allowed. Adding needs fewer than nine chosen and a hero other than
		// the target, compared by reference. With nine chosen, a tap on a tenth hero changes
		// nothing, yet the rows still redraw and the callback still runs.
		if (chosen.contains(h))
			chosen.remove(h);
		else if (chosen.size() < MAX_CHOSEN && h != hero)
			chosen.add(h);
		notifyDataSetChanged();
		callback.onCallback();
	}
}
