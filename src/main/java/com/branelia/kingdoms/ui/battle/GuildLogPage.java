/*
 * List page of a guild's log, fetched from the server page by page with a cursor instead of an
 * offset. Each fetch sends the id of the last entry held so far, fills in the acting and target
 * users of the new entries with one batched lookup, and appends them to logs. A short page marks
 * the end of the list; a full page leaves the total open.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.message.GuildDataResp;
import com.branelia.kingdoms.cache2.GuildLog;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.protocol.StaticGuildDataType;
import com.branelia.kingdoms.ui.list.GuildLogAdapter;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.window.BaseListPage;

import java.util.ArrayList;
import java.util.List;

public final class GuildLogPage extends BaseListPage {
    private int guildId;
    /**
     * Holds every entry fetched since the page was created; the id of its last entry is the cursor
     * for the next fetch.
     */
    private List logs = new ArrayList();

    public void setGuildId(int guildId) {
        this.guildId = guildId;
        doOpen();
        firstPage();
    }

    @Override
    protected void findView() {
        adapter = new GuildLogAdapter();
        super.setTitle("家族日志");
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void handleItem(Object param) {
    }

    @Override
    public void getServerData(PageData data) throws GameException {
        // A cursor of 0 is sent when nothing has been fetched yet, for the first page.
        long lastId = 0;
        if (logs != null && !logs.isEmpty()) {
            lastId = ((GuildLog) logs.get(logs.size() - 1)).getId();
        }
        StaticGuildDataType type = StaticGuildDataType.STATIC_GUILD_DATA_TYPE_GUILD_LOG;
        GuildDataResp response = ServerApi.connect().fetchGuildData(type, guildId, lastId, data.getPageSize());
        List<GuildLog> fetchLog = response.getData();

        // Collects both the acting user and the target of each entry, without duplicates, so each
        // user is looked up once.
        List<Integer> ids = new ArrayList<Integer>();
        for (GuildLog gl : fetchLog) {
            if (!ids.contains(gl.getUserId())) {
                ids.add(gl.getUserId());
            }
            if (!ids.contains(gl.getTargetId())) {
                ids.add(gl.getTargetId());
            }
        }

        List<User> all = GameConfig.userCache.getUsers(ids);
        for (GuildLog gl : fetchLog) {
            gl.setUser(GameConfig.findUser(gl.getUserId(), all));
            gl.setTargetUser(GameConfig.findUser(gl.getTargetId(), all));
        }

        List<GuildLog> pageLogs = response.getData();
        if (pageLogs != null) {
            logs.addAll(pageLogs);
        }
        // With page size 20, receiving 12 entries ends the list with total equal to the entries
        // held. Receiving 20 sets the total to Integer.MAX_VALUE, so another page can still be
        // requested.
        if (pageLogs.size() < data.getPageSize()) {
            data.setTotal(logs.size());
        } else { // unknown size
            data.setTotal(Integer.MAX_VALUE);
        }
        data.setResult(pageLogs);
    }
}
