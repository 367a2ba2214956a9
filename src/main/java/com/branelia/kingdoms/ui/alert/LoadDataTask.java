package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

/**
 * Background load for a CityDialog; execute() fills the dialog's fields and onSuccess() redraws it.
 */
final class LoadDataTask extends BackgroundTask {
	final CityDialog owner;
	
	private LoadDataTask(CityDialog owner) {
		this.owner = owner;
	}

	// 包内可见的构造入口，byte 参数不使用
	LoadDataTask(CityDialog owner, byte unused) {
		this(owner);
	}

	@Override
	protected final void execute() throws GameException {
		if (CityDialog.isOwnCity(owner)) {
			owner.ownerPlayer = GameState.getOwner(owner.info
					.getOwnerCityId());
			Account account = GameState.playerData;
			// The pending flag is cleared before the pending battle is read. If getPending()
			// returns null, cityState keeps its previous value.
			if (GameState.battles.hasPending()) {
				GameState.battles.setPending(false);
				Family battle = GameState.battles.getPending();
				if (battle != null) {
					owner.cityState = battle.getState();
				} 
			} 
		} else {
			// The map is fetched only when the city id is not a holy fief id. Otherwise city and
			// cityState are left unchanged.
			if (!User.isHolyFiefId(owner.info.getTargetCityId())) {
				owner.city = ServerApi.connect().fetchMap(owner.info.getTargetCityId(), 1284L);
				// cityState is set only once the rank is ready, using the city type looked up by
				// the raw amount.
				if (owner.city.isRankReady()) {
					owner.cityState = GameConfig.landConfig.getCityType(owner.city.getRawAmount());
				} 
			}
		}
	}

	@Override
	protected final void onSuccess() {
		CityDialog.refreshView(owner);
	}

	@Override
	protected final String getLoadingMessage() {
		return "加载数据";
	}

	@Override
	protected final String getFailMessage() {
		return "加载数据失败";
	}

}
