/*
 * Logs the player in, trying a quick path that reuses the account saved in UserPrefs before
 * falling back to a full server load. The quick path needs a saved city id, a non-blank base name,
 * a secondary key and a last fetch time. It restores the notice version and server time offset
 * from shared preferences, syncs time and fetches a full snapshot. execute fills result on either
 * path. onSuccess resets GameState, installs that snapshot, hands it to the host and starts a
 * CityTask for the player's city.
 */
package com.branelia.kingdoms.invoke;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.CacheLoader;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.model.Holiday;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.data.UserPrefs;
import com.branelia.kingdoms.task.CityTask;

public final class LoginInvoker extends BackgroundTask {
	private PlayerSnapshot result;

	private String subscriberId = "";

	public LoginInvoker() {
		TelephonyManager teleMngr = (TelephonyManager) host.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		subscriberId = GameConfig.getSubscriberId();
	}

	@Override
	protected final void execute() throws GameException {
		// 尝试快速登陆
		boolean fullLogin = true;
		Account data = UserPrefs.loadUser();
		// The quick path sets GameState.playerData and loads the local caches before any network
		// call, so a later fall back to full login replaces that data.
		if (data.getCityId() != 0) {
			String name = data.getBaseName();
			if (name != null && name.trim().length() != 0) {
				fullLogin = false;
				GameState.playerData = data;
				CacheLoader.loadLocal();
				GameState.noticeVersion = GameConfig
						.getActivityProxy()
						.getContext()
						.getSharedPreferences(
								"com.branelia.kingdoms.sharedPreferences",
								Context.MODE_PRIVATE)
						.getInt("NOTICE_VER", 0);
				
				GameConfig.serverTimeOffset = GameConfig
						.getActivityProxy()
						.getContext()
						.getSharedPreferences(
								"com.branelia.kingdoms.sharedPreferences",
								Context.MODE_PRIVATE)
						.getLong("TIMEOFFSET", 0);
				// Without a secondary key or a recorded fetch time, fullLogin goes back to true
				// and the quick path sends no request.
				if (GameConfig.secondaryKey == null || GameConfig.lastFetchTime == 0) {
					fullLogin = true;
					
				} else {
					try {
						ServerApi.connect().syncTime(GameConfig.clientType, GameConfig.getAppVersionCode());
						result = ServerApi.connect().fetchSnapshot(
								0, Integer.MAX_VALUE);
					} catch (GameException e) {
						// Codes 153 and 149 fall back to full login; any other code ends execute
						// with that exception.
						if (e.getCode() == 153
								|| e.getCode() == 149) {
							fullLogin = true;
						} else {
							throw e;
						}
					}
				}
			}
		}

		// holidayRate is cleared before loading. A player with city id 0 gets an empty
		// PlayerSnapshot instead of a fetch, so onSuccess still has a snapshot object to install.
		if (fullLogin) {
			Holiday.holidayRate = 0;
			Account player = ServerApi.connect().loadAccount();
			GameState.playerData = player;
			CacheLoader.loadAll();
			if (player.getCityId() != 0) {
				result = ServerApi.connect().fetchSnapshot(	0, Integer.MAX_VALUE);
				
			} else {
				result = new PlayerSnapshot();
			}

		}
	}

	@Override
	protected final void onFailure(GameException e) {
		// Every failure resets the home screen's loading UI. Code 193 also restarts the host.
		if (e.getCode() == 193) {
			host.getHomeScreen().onLoginFailed();
			host.restart();
		} else {
			host.getHomeScreen().onLoginFailed();
		}

		super.onFailure(e);
	}

	@Override
	protected final void onSuccess() {
		host.getHomeScreen().showLoading(50);
		// 完成数据设置
		GameState.reset();
		GameState.setSnapshot(result);
		host.setPlayer(result);
		new CityTask(GameState.playerData.getCityId());
		host.getHomeScreen().setProgress(0);

	}

	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.login);
	}

	@Override
	protected final String getFailMessage() {
		return host.getString(R.string.login_failed);
	}

	@Override
	protected final void onStart() {
	}

}
