/*
 * Creates a role with the given name and job on the server, in the region found from the device
 * location when there is one and otherwise in region 0. execute then replaces GameState.playerData
 * with the refreshed account, installs a full snapshot and loads all caches; refreshAccount is
 * passed the account that createRole returned. onSuccess calls the optional callback before the
 * host shows the main screen. getFailMessage also cancels every request in the host's request
 * queue.
 */
package com.branelia.kingdoms.invoke;

import android.location.Location;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.CacheLoader;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.callback.Callback;

/**
 * 注册（创建）角色 登录 刷新角色信息 进入主界面
 */
public final class RegisterInvoker extends BackgroundTask {
	private String name;
	private int type;
	private int regionId = 0;
	private Callback listener;

	public RegisterInvoker(String nick, int job, Callback listener) {
		name = nick;
		type = job;
		this.listener = listener;
	}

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
				geo = (long) ((int) (lng / 1E06F * 3600.0F) / 4) << 32 | ((int) (lat / 1E06F * 3600.0F) / 4 & 0xFFFFFFFFL);
			}
			// Each half of geo, counted in 4-arc-second steps, is divided by 250. For example,
			// 104760 and 35910 give block 419 in the high bits and 143 in the low bits.
			long tile = (long) ((int) (geo >> 32) / 250) << 32 | ((int) (geo & ~0L) / 250 & 0xFFFFFFFFL);
			regionId = com.branelia.kingdoms.cache.GameConfig.cityConfig.getRegionId(tile);
		}

		GameState.playerData = ServerApi.connect().createRole(name, type, regionId);
		GameState.playerData = ServerApi.connect().refreshAccount(GameState.playerData);
		GameState.setSnapshot(ServerApi.connect().fetchSnapshot(0, Integer.MAX_VALUE));
		CacheLoader.loadAll();
	}

	@Override
	protected final void onSuccess() {
		if (this.listener != null) {
			listener.onCallback();
		}
		
		host.showMain();
	}

	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.RegisterInvoker_loadingMsg);
	}

	@Override
	protected final String getFailMessage() {
		host.getRequestQueue().cancelAll();
		return host.getString(R.string.RegisterInvoker_failMsg);
	}
}
