/*
 * Dialog describing another player. load creates a fresh Player holder and starts HeroDataTask,
 * which fills its fief and guard lists. setViewInfo rebuilds every row from those lists: a count
 * row, then one row per fief or guarding hero. The rows go into the scrolling container that
 * findView adds to the dialog's content.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.listpage.BaseDialog;

import java.util.List;

/** Another player's fiefs and guarding heroes, loaded by HeroDataTask. */
public final class PlayerInfoWindow extends BaseDialog {
	/** The player shown and what was loaded for it. */
	static final class Player {
		final User user;
		/**
		 * Raw lists holding Army entries for fiefs and Hero entries for guards. Each stays null
		 * until set, and setViewInfo shows a null list as a count of 0 with no rows.
		 */
		List fiefList;
		List guardList;

		Player(User user) {
			this.user = user;
		}

		int getUserId() {
			return user.getId();
		}

		void setFiefList(List l) {
			fiefList = l;
		}

		void setGuardList(List l) {
			guardList = l;
		}
	}

	Player player;
	private LinearLayout rows;

	public void load(User user) {
		// A new Player on each load, so lists loaded for an earlier user are not carried over to
		// the next one.
		player = new Player(user);
		new HeroDataTask(this).start();
	}

	@Override
	protected void findView() {
		ScrollView scroll = new ScrollView(controller.getContext());
		rows = new LinearLayout(controller.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(rows);
		((ViewGroup) content.findViewById(R.id.content)).addView(scroll);
	}

	@Override
	protected void setViewInfo() {
		setTitle(player.user.getLabel());
		// Clearing first keeps repeated calls from stacking duplicate rows.
		rows.removeAllViews();
		// Example: three fiefs give a 领地 row with 3, then three rows each holding a unit name and
		// an empty value.
		HeroDetailDialog.addRow(rows, "领地", player.fiefList == null ? 0 : player.fiefList.size());
		if (player.fiefList != null)
			for (Object o : player.fiefList)
				HeroDetailDialog.addRow(rows, ((Army) o).getUnitName(), "");
		HeroDetailDialog.addRow(rows, "守将", player.guardList == null ? 0 : player.guardList.size());
		if (player.guardList != null)
			for (Object o : player.guardList)
				HeroDetailDialog.addRow(rows, ((Hero) o).getName(), "Lv" + ((Hero) o).getLevel());
	}
}
