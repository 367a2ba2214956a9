/*
 * Finds the region that the device's location falls in and sends a copy of the player's account,
 * carrying that region id, to the server's locateCity call; onSuccess then shows the server's
 * reply. After the call succeeds, execute copies the region's index into GameState.playerData.
 * onFinish queues a RelocateTask on the activity handler 30 seconds later whenever the player's
 * city state is 0. With no location, regionId and index keep their values, which are 0 on a new
 * instance.
 */
package com.branelia.kingdoms.invoke;

import android.location.Location;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.task.RelocateTask;

public final class CityLocateInvoker extends SimpleInvoker {
	private NameTable result;
	private int regionId = 0;
	private int index = 0;

	@Override
	protected final void execute() throws GameException {
		if(GameConfig.getActivityProxy().getLocation() != null) {
			Location location = GameConfig.getActivityProxy().getLocation();
			// 经纬度换算为区块编号
			long geo;
			if (location == null) {
				geo = 0L;
			} else {
				int lng = (int) (location.getLongitude() * 1E06);
				int lat = (int) (location.getLatitude() * 1E06);
				// Degrees become arc-seconds (×3600) and then 4-arc-second steps, with longitude
				// packed in the high 32 bits and latitude in the low 32. Example: 116.4 and 39.9
				// give 419040/4 = 104760 and 143640/4 = 35910.
				geo = (long) ((int) (lng / 1E06F * 3600.0F) / 4) << 32 | ((int) (lat / 1E06F * 3600.0F) / 4 & 0xFFFFFFFFL);
			}
			// The int casts split geo back into its two halves, and each half is grouped into
			// blocks of 250 steps. Example: 104760/250 = 419 and 35910/250 = 143, so the key packs
			// 419 high and 143 low.
			long locate = (long) ((int) (geo >> 32) / 250) << 32 | ((int) (geo & ~0L) / 250 & 0xFFFFFFFFL);
			regionId = com.branelia.kingdoms.cache.GameConfig.cityConfig.getRegionId(locate);
			index = com.branelia.kingdoms.cache.GameConfig.cityConfig.getRegion(regionId).getIndex();
		}
		// The new region is sent on a copy. GameState.playerData receives only the region index,
		// and only after locateCity succeeds.
		Account player = GameState.playerData.copy();
		player.setRegionId(Integer.valueOf(regionId));
		result = ServerApi.connect().locateCity(player);
		GameState.playerData.setRegionIndex(Integer.valueOf(index));
	}

	@Override
	protected final void onSuccess() {
		GameConfig.getActivityProxy().show(result);
	}
	
	@Override
	protected final void onFinish() {
		if(GameState.playerData.getCityState().intValue() == 0) {
			GameConfig.getActivityProxy().getHandler().postDelayed(new RelocateTask(), 30 * 1000);
		}
	}
}
