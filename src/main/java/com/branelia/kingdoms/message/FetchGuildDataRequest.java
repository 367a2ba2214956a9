/*
 * Request carrying a StaticGuildDataType, an int guild id, a long lastId and an int page size, all
 * fixed at construction since no setters exist.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.StaticGuildDataType;

public class FetchGuildDataRequest {
    /**
     * Null after the no-argument constructor, because no default type is chosen here.
     */
    private StaticGuildDataType type;
    private int guildId;
    private long lastId;
    private int pageSize;

    public FetchGuildDataRequest() {}

    public FetchGuildDataRequest(StaticGuildDataType type, int guildId, long lastId, int pageSize) {
        this.type = type;
        this.guildId = guildId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    public StaticGuildDataType getType() { return type; }
    public int getGuildId() { return guildId; }
    public long getLastId() { return lastId; }
    public int getPageSize() { return pageSize; }
}
