package com.branelia.kingdoms.invoke;

import android.util.Log;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.LevelCache;
import com.branelia.kingdoms.exception.GameException;

/**
 * 登陆后需要获取的数据,此类为调用方便
 */
public final class FetchDataAfterLoginInvoker extends BackgroundTask {

    @Override
    protected final void execute() throws GameException {
        LevelCache level = GameState.playerData;
        // 如果已有联盟信息
        if (GameState.guildCache.hasGuild()) {
            // 刷新联盟数据
            GameState.guildCache.refresh(true);
        }
    }

    @Override
    protected final void onFailure(GameException ge) {
        Log.e("FetchDataAfterLoginInvoker", ge.getMessage());
    }

    @Override
    protected final String getLoadingMessage() {
        return "";
    }

    @Override
    protected final String getFailMessage() {
        return "";
    }

    @Override
    protected final void onSuccess() {
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final void onFinish() {
    }
}
