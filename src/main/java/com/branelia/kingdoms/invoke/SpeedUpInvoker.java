/*
 * Asks the server to speed up a building's work for an army, then refreshes the player from the
 * server before onSuccess shows the returned result. The refresh runs inside execute, so if it
 * fails the whole task fails even though speedUp succeeded.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

public class SpeedUpInvoker extends BackgroundTask {
	private Building building;
	private Army army;
	private NameTable result;

	public SpeedUpInvoker(Building building, Army army) {
		this.building = building;
		this.army = army;
	}

	@Override
	protected final void execute() throws GameException {
		result = ServerApi.connect().speedUp(building, army);
		ServerApi.connect().refreshPlayer();
	}

	@Override
	protected void onSuccess() {
		host.show(result);
	}

	@Override
	protected final String getLoadingMessage() {
		return "加速";
	}

	@Override
	protected final String getFailMessage() {
		return "加速失败";
	}

}
