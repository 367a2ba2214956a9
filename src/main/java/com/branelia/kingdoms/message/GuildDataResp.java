/*
 * Base class holding a list of GuildLog entries. FetchGuildDataResponse extends it without adding
 * fields.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.GuildLog;

import java.util.List;

/** Page of guild data (the reply of ServerApi.fetchGuildData). */
public class GuildDataResp {
    /**
     * Null after the no-argument constructor, so callers of getData must allow for that.
     */
    private List<GuildLog> data;

    public GuildDataResp() {}

    public GuildDataResp(List<GuildLog> data) {
        this.data = data;
    }

    public List<GuildLog> getData() { return data; }
}
