/*
 * Sends the guide flags with GameConfig.bindChannel on the worker thread and shows the returned
 * table on success. Every other hook is emptied: no loading view, no closing call, no toast and no
 * prompt, so a failure passes without any sign.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;

public final class SaveGuideFlagsInvoker extends BackgroundTask {

    private long guideFlags;
    private NameTable result;

    public SaveGuideFlagsInvoker(long guideFlags) {
        this.guideFlags = guideFlags;
    }

    @Override
    protected final void execute() throws GameException {
        result = ServerApi.connect().saveGuideFlags(
                GameConfig.bindChannel, guideFlags);
    }

    @Override
    protected final void onSuccess() {
        // Removes the fiefCache entry keyed by the flags value, but only while playerData is
        // loaded.
        if (GameState.playerData != null) {
            GameState.fiefCache.remove(guideFlags);
        }
        // Runs whether or not a cache entry was removed.
        host.showResult(result, false, true);
    }

    @Override
    protected final void onFailure(GameException ge) {
    }

    @Override
    protected final String getLoadingMessage() {
        return null;
    }

    @Override
    protected final String getFailMessage() {
        return null;
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final void onFinish() {
    }

}
