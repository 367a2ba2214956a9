package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;

public final class LoadFiefInvoker extends BackgroundTask {

    private long fiefId;
    private NameTable fief;

    public LoadFiefInvoker(long fiefId) {
        this.fiefId = fiefId;
    }

    @Override
    protected final void execute() throws GameException {
        fief = ServerApi.connect().saveGuideFlags(
                GameConfig.bindChannel, fiefId);
    }

    @Override
    protected final void onSuccess() {
        if (GameState.playerData != null) {
            GameState.fiefCache.remove(fiefId);
        }
        host.showResult(fief, false, true);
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
