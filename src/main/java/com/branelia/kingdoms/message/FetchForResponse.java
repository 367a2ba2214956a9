package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.GuildLog;

import java.util.List;

public class FetchForResponse extends GuildDataResp {
    public FetchForResponse() {}

    public FetchForResponse(List<GuildLog> data) {
        super(data);
    }
}
