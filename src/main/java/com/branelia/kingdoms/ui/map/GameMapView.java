/*
 * Keeps fiefs by tile id in insertion order and draws each as an inset square with its name over
 * the grid that MapView paints. add and remove change that map and redraw. When a tap lifts on a
 * tile holding a fief, that fief is selected and handed to the host.
 */
package com.branelia.kingdoms.ui.map;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** The main screen's map: the player's fiefs, and those the searches fetched (army id = tile id), drawn on the tile grid. */
public final class GameMapView extends MapView {
	/**
	 * The key is the army id, which doubles as the packed tile id, so tileAt can look up a tapped
	 * fief directly.
	 */
	private final Map<Long, Army> fiefs = new LinkedHashMap<Long, Army>();

	public GameMapView(Context context) {
		super(context);
		paint.setTextSize(12 * GameConfig.density);
	}

	public void add(Army army) {
		// An army whose id is already present replaces the earlier entry.
		fiefs.put(army.getArmyId(), army);
		invalidate();
	}

	public void remove(Army army) {
		fiefs.remove(army.getArmyId());
		invalidate();
	}

	public void select(long armyId, boolean move) {
		// With move false the centre stays where it is. The select flag is false because selected
		// is set on the next line, and invalidate only schedules the redraw that reads it.
		moveTo(move ? armyId : centre, false, false);
		selected = armyId;
		GameState.troopCache.setCurrentId(armyId);
	}

	/** Fetches the player, fiefs, battles and city (snapshot parts 1, 2, 4 and 64) again; the host shows them through the fief panel. */
	public void refreshMap() {
		new BackgroundTask() {
			private PlayerSnapshot snapshot;

			protected void execute() throws GameException {
				snapshot = ServerApi.connect().fetchSnapshot(0, 71);
			}

			protected void onSuccess() {
				// Cleared only on success, so a failed refresh leaves the current fiefs drawn.
				// After clearing, only fiefs added again are drawn.
				fiefs.clear();
				host.show(snapshot);
			}

			protected String getLoadingMessage() {
				return "正在刷新领地";
			}

			protected String getFailMessage() {
				return "刷新领地失败";
			}
		}.start();
	}

	/** Shows the player's main fief, where a new building stands, then goes on. */
	public void showBuilding(Building building, Callback callback) {
		moveTo(GameState.playerData.getMainFief(), false, true);
		GameConfig.getActivityProxy().showToast(building.getConfig().getName());
		// The callback runs at once, right after the toast is requested.
		callback.onCallback();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Army army = fiefs.get(tileAt(event.getX(), event.getY()));
			if (army != null) {
				select(army.getArmyId(), false);
				GameConfig.getActivityProxy().show(army);
			}
		}
		// Always consuming the event keeps the view receiving the gesture through ACTION_UP.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With 64-pixel tiles the gap is 8, so each square is 48 pixels wide.
		float gap = tileSize / 8;
		for (Map.Entry<Long, Army> e : fiefs.entrySet()) {
			float left = tileLeft(e.getKey()), top = tileTop(e.getKey());
			// the selected fief yellow, the player's red, others' (found by a search) blue
			paint.setColor(e.getKey() == selected ? 0xffffd54f
					: e.getValue().getOwnerCityId() == GameState.playerData.getUserId() ? 0xffb03a2e : 0xff3e6aa8);
			canvas.drawRect(left + gap, top + gap, left + tileSize - gap, top + tileSize - gap, paint);
			paint.setColor(0xffffffff);
			canvas.drawText(String.valueOf(e.getValue().getUnitName()), left + gap, top + tileSize, paint);
		}
	}
}
