/*
 * Response that adds nothing to GuildDataResp and hands its list of GuildLog entries straight to
 * the superclass.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.GuildLog;

import java.util.List;

public class FetchGuildDataResponse extends GuildDataResp {
    public FetchGuildDataResponse() {}

    public FetchGuildDataResponse(List<GuildLog> data) {
        super(data);
    }
}
