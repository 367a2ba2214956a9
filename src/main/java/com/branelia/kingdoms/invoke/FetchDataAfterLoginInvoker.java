/*
 * Fetches data needed right after login. execute refreshes the guild data only when the player
 * already has a guild. It then requests the guild list with arguments 0 and 20 and keeps the
 * result. onSuccess walks that list and adds a notification for each entry marked as an invite.
 * Failures are only logged, replacing the base failure handling.
 */
package com.branelia.kingdoms.invoke;

import android.util.Log;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.List;

/**
 * 登陆后需要获取的数据,此类为调用方便
 */
public final class FetchDataAfterLoginInvoker extends BackgroundTask {
    /** The guilds, the ones inviting the player among them. */
    private List guilds;

    @Override
    protected final void execute() throws GameException {
        Account account = GameState.playerData;
        // 如果已有联盟信息
        if (GameState.guildCache.hasGuild()) {
            // 刷新联盟数据
            GameState.guildCache.refresh(true);
        }
        // 家族邀请
        guilds = ServerApi.connect().fetchGuildList(0, 20).getResult();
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
        // Entries are cast to ClanEntry because the list is raw. Any other element type in the
        // result would throw ClassCastException here.
        for (Object o : guilds) {
            if (((ClanEntry) o).isInvite()) {
                host.getNotifyPanel().addGuildNotify((ClanEntry) o);
            }
        }
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final void onFinish() {
    }
}
