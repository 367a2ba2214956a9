/*
 * A background task that collects a building's output. It then refreshes the player so money and
 * the like are current. On success it closes the dialog, plays a sound and shows the reward, and
 * finally stores the server's building update in the city cache.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.HarvestBuildingResponse;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.sound.SoundManager;

/**
 * Collects a building's output on the server, then applies the result to the UI and the building
 * cache.
 */
final class HarvestTask extends BackgroundTask {
	final ProductionBuildingDialog dialog;
	/**
	 * Set by execute and read by onSuccess.
	 */
	private HarvestBuildingResponse harvest;

	private HarvestTask(ProductionBuildingDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	HarvestTask(ProductionBuildingDialog dialog, byte b) {
		this(dialog);
	}

	@Override
	protected final void execute() throws GameException {
		this.harvest = ServerApi.connect().harvestBuilding(this.dialog.building.getBuildingId());
		// The player is refreshed in the same task, so the harvested amounts show up in the
		// player's data.
		ServerApi.connect().refreshPlayer();
	}

	@Override
	protected final void onSuccess() {
		this.dialog.dismiss();
		SoundManager.play(R.raw.sfx_receive);
		// The message is set on the result just before it is shown.
		this.harvest.getResult().setMessage("收获成功");
		super.host.showResult(this.harvest.getResult(), false, true);
		// The cache takes the server's building state after the reward is shown.
		GameState.cityInfo.updateBuilding(this.harvest.getUpdate());
	}

	@Override
	protected final String getLoadingMessage() {
		return "收获中";
	}

	@Override
	protected final String getFailMessage() {
		return "收获失败";
	}
}
