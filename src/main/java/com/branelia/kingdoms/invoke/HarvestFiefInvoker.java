/*
 * Harvests one fief on the worker thread, then pulls a fresh snapshot into GameState before the UI
 * callback runs. On success it plays the receive sound and shows the server's result table with
 * its message cleared.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.service2.ServerApi;

public final class HarvestFiefInvoker  extends BackgroundTask {

	private long fiefId;
	private NameTable result;
	
	public HarvestFiefInvoker(long fiefId) {
		this.fiefId = fiefId;
	}
	
	@Override
	protected final void execute() throws GameException {
		// If the harvest throws, the snapshot is not fetched and onFailure runs instead.
		result = ServerApi.connect().harvestFief(fiefId);
		// the player's food and the fief's farm as the server now holds them, for the refresh
		GameState.applySnapshot(ServerApi.connect().fetchSnapshot(0, 2 | 128));
	}

	@Override
	protected final void onSuccess() {
		SoundManager.play(R.raw.sfx_receive);
		
		result.setMessage("");
		
		host.showResult(result, false, true);
	}

	@Override
	protected final String getLoadingMessage() {
		// Returns a non-null text, so BackgroundTask shows the progress view during the request.
		return "";
	}

	@Override
	protected final String getFailMessage() {
		return "";
	}

}
