package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.core.Callback;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.AppContext;

public final class AddFavoriteFiefTask extends BackgroundTask {

    private long fiefId;

    private Callback callback;

    public AddFavoriteFiefTask(long fiefId) {
        this.fiefId = fiefId;
    }

    @Override
    protected final void execute() throws GameException {
        ServerApi.getInstance().addFavoriteFief(fiefId);
    }

    @Override
    protected final void onError(GameException e) {
        super.onError(e);
        // After a failed add the server's list is unknown, so the local favorites are flagged
        // stale instead of being edited.
        GameState.favoriteFiefStale = true;
    }

    @Override
    protected final void onSuccess() {
        AppContext.getActivityProxy().showHint(
                "该领地已经成功添加至领地收藏夹");
        // The local list changes here, in onSuccess, and not in execute. It is therefore not
        // touched when the server call throws.
        GameState.addFavorite(fiefId);

        if (callback != null)
            callback.onComplete();
    }

    @Override
    protected final String getLoadingMessage() {
        return activityHost.getString(R.string.please_wait);
    }

    @Override
    protected final String getFailMessage() {
        return activityHost.getString(R.string.AddFavorateFief_failMsg);
    }
}
