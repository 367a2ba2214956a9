/*
 * Removes one fief from the player's favorites on the server and mirrors the change locally. On
 * success the fief id is taken out of GameState's favorites and a toast confirms it. On failure
 * the base handling runs and the favorites are flagged as possibly out of step with the server
 * instead.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.exception.GameException;

public final class DelFavoriteFiefInvoker extends BackgroundTask {
    private long fiefId;
    private Callback callback;

    public DelFavoriteFiefInvoker(long fiefId) {
        this.fiefId = fiefId;
        this.callback = null;
    }

    @Override
    protected final void execute() throws GameException {
        ServerApi.connect().removeFavorite(fiefId);
    }

    @Override
    protected final void onFailure(GameException ge) {
        super.onFailure(ge);
        // The flag marks the local favorites as possibly stale after a failed removal, because the
        // server state is then unknown.
        GameState.favoriteFiefDirty = true;
    }

    @Override
    protected final void onSuccess() {
        GameConfig.getActivityProxy().showToast(host.getString(R.string.DelFavorateFief_onOK));
        GameState.removeFavoriteFief(Long.valueOf(fiefId));
        if(callback != null)
            callback.onCallback();
    }

    @Override
    protected final String getLoadingMessage() {
       return host.getString(R.string.please_wait);
    }

    @Override
    protected final String getFailMessage() {
        return host.getString(R.string.DelFavorateFief_failMsg);
    }
}
