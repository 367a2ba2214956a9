/*
 * Binds Hero rows through bindView, doing findViewById lookups on each bind, and uses itself as
 * the one click listener shared by all rows.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.ui.battle.HeroEvolveWindow;
import com.branelia.kingdoms.util.ViewUtil;

/** Heroes to pick for evolving; a row opens the evolve window for its hero. */
public final class HeroSelectAdapter extends BaseListAdapter implements View.OnClickListener {
	@Override
	public int getLayoutId() {
		return R.layout.hero_list_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		Hero hero = (Hero) item;
		HeroIconBinder.bind(view.findViewById(R.id.iconLayout), hero);
		ViewUtil.setRichText(view, R.id.qualityName, hero.getQualityName());
		ViewUtil.setRichText(view, R.id.heroName, hero.getName());
		ViewUtil.setText(view, R.id.heroLevel, "Lv:" + hero.getLevel());
		ViewUtil.setRichText(view, R.id.state, hero.getStateDesc());
		// The row's tag holds the hero, which onClick reads back. Because the tag is rewritten on
		// every bind, a recycled row opens its current hero, and the tag can't also hold a view
		// holder.
		view.setTag(hero);
		view.setOnClickListener(this);
	}

	public void onClick(View v) {
		new HeroEvolveWindow((Hero) v.getTag()).open();
	}
}
