package com.branelia.kingdoms.ui.list;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.ui.alert.CityDialog;
import com.branelia.kingdoms.ui.alert.FortressDialog;
import com.branelia.kingdoms.ui.alert.TerritoryDialog;

import java.util.Arrays;
import java.util.List;

final class TerritoryInfoTask extends BackgroundTask {
    final BattleLogAdapter adapter;
    private Army territory;
    private long territoryId;

    public TerritoryInfoTask(BattleLogAdapter adapter, long territoryId) {
        this.adapter = adapter;
        this.territoryId = territoryId;
    }
	
	protected void execute() throws GameException {
		// This is a batch call with a single id. Only the first returned army is used.
		List<Long> list = Arrays.asList(new Long[] { territoryId });
		List<Army> armyList = ServerApi.connect().fetchInBatches(list);
		if (!armyList.isEmpty()) {
			territory = armyList.get(0);
		}
	}

	protected void onSuccess() {
		// An empty batch leaves territory null and shows the failure alert. Flags are tested in
		// order, so a holy fief always opens the city dialog. One matching none of them
		// opens nothing.
		if (territory != null) {
			if (territory.isHolyFief()) {
				new CityDialog().show(territory);
			} else if (territory.isCityOwned()) {
				new TerritoryDialog().show(territory);
			} else if (territory.isField()) {
				new FortressDialog().show(territory);
			}
		} else {
			host.alert("获取领地信息失败");
		}
	}

	protected String getLoadingMessage() {
		return "加载中";
	}

	protected String getFailMessage() {
		return "获取信息失败";
	}
}
