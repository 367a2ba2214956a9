/*
 * Binds Army items as fief rows. Each row shows a name, then either a holy fief's description or a
 * map position, plus a star toggle whose label and action are fixed from the favourites set at
 * bind time. A tap on the row hands the army to the host.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.invoke.AddFavoriteFiefTask;
import com.branelia.kingdoms.invoke.DelFavoriteFiefInvoker;
import com.branelia.kingdoms.loader.PositionLabel;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * Fief rows: name and place. A row shows the fief (the host picks its dialog); its star button removes the fief from the
 * favourites (and the row), or adds it and has the owner list reload through refresher.
 */
public final class FiefListAdapter extends BaseListAdapter {
	private final Callback refresher;

	public FiefListAdapter(Callback refresher) {
		this.refresher = refresher;
	}

	/** Moves the map to a fief given by its packed block id. */
	public static void moveTo(long fiefId) {
		// The last argument true also selects the tile, and false means no animation.
		GameConfig.getActivityProxy().getMapView().moveTo(fiefId, false, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fief_list_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		final Army army = (Army) item;
		// For an ordinary fief the army id is its packed tile id. Tile (3,4) becomes centre
		// (875,1125), because each half is multiplied by 250 and then 125 is added.
		final long id = army.getArmyId();
		ViewUtil.setText(view, R.id.name, army.getUnitName());
		// a holy fief's id is its table id, not a map tile: its description stands in for the place
		if (army.isHolyFief())
			ViewUtil.setText(view, R.id.address, army.getUnitDescription());
		else
			new PositionLabel((TextView) view.findViewById(R.id.address),
					Long.valueOf((long) ((int) (id >> 32) * 250 + 125) << 32 | (int) id * 250 + 125), (byte) 2);
		// The id is boxed as Long, so only Long entries match. The value is captured as final, so
		// after a toggle the star keeps its old label until the row is bound again.
		final boolean favorite = GameState.getFavorites().contains(Long.valueOf(id));
		TextView star = (TextView) view.findViewById(R.id.favor);
		star.setText(favorite ? "取消收藏" : "收藏");
		star.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (favorite) {
					new DelFavoriteFiefInvoker(id).start();
					// The row is removed at once, without waiting for the removal call to finish.
					removeItem(army);
				} else {
					new AddFavoriteFiefTask(id, refresher).start();
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GameConfig.getActivityProxy().show(army);
			}
		});
	}
}
