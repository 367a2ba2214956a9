/*
 * Builds the troop summary view. It is inflated once as a field initializer, which runs before
 * either constructor's refresh. It is then filled from the battle hero when one is given,
 * otherwise from the hero and troop list.
 */
package com.branelia.kingdoms.window;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

/** The leading hero (or the copy's battle hero) and the size of the troop going out. */
public final class TroopInfoView {
	private final View view = GameConfig.getActivityProxy().inflate(R.layout.troop_info_view);
	private Hero hero;
	private List troops;
	private BattleHero copy;

	public TroopInfoView(Hero hero, List troops) {
		this.hero = hero;
		this.troops = troops;
		refresh();
	}

	public TroopInfoView(BattleHero copy) {
		this.copy = copy;
		refresh();
	}

	public final void setTitle(String title) {
		ViewUtil.setText(view, R.id.title, title);
	}

	public final void refresh() {
		View frame = view.findViewById(R.id.iconLayout);
		// The copy branch wins and hides the troop line; with neither set, refresh leaves the view
		// as inflated.
		if (copy != null) {
			HeroIconBinder.bind(frame, copy);
			ViewUtil.setText(view, R.id.name, copy.getName());
			ViewUtil.hide(view, R.id.troops);
		} else if (hero != null) {
			HeroIconBinder.bind(frame, hero);
			ViewUtil.setText(view, R.id.name, hero.getName());
			// size() counts list entries, unlike TroopUtil.count, which sums soldiers; a null list
			// shows 0.
			ViewUtil.setText(view, R.id.troops, "部队:" + (troops == null ? 0 : troops.size()));
		}
	}

	public final View getView() {
		return view;
	}
}
