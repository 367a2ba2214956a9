/*
 * Adds a fief to the player's favourites on the server. execute makes the call; onSuccess shows a
 * hint, records the id in GameState and runs the optional callback; onFailure marks the local
 * favourites dirty after the base handling.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;

public final class AddFavoriteFiefTask extends BackgroundTask {

    private long fiefId;

    private Callback callback;

    /**
     * Leaves callback null, so onSuccess skips it.
     */
    public AddFavoriteFiefTask(long fiefId) {
        this.fiefId = fiefId;
    }

    /** The callback runs once the fief is in the favourites. */
    public AddFavoriteFiefTask(long fiefId, Callback callback) {
        this.fiefId = fiefId;
        this.callback = callback;
    }

    @Override
    protected final void execute() throws GameException {
        ServerApi.connect().addFavorite(fiefId);
    }

    @Override
    protected final void onFailure(GameException e) {
        super.onFailure(e);
        // Set only on failure; on success the local list is updated directly through
        // GameState.addFavorite instead.
        GameState.favoriteFiefDirty = true;
    }

    @Override
    protected final void onSuccess() {
        GameConfig.getActivityProxy().showHint(
                "该领地已经成功添加至领地收藏夹");
        GameState.addFavorite(fiefId);

        if (callback != null)
            callback.onCallback();
    }

    @Override
    protected final String getLoadingMessage() {
        return host.getString(R.string.please_wait);
    }

    @Override
    protected final String getFailMessage() {
        return host.getString(R.string.AddFavorateFief_failMsg);
    }
}
