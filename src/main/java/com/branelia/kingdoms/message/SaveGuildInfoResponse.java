/*
 * Returns the saved guild in two forms, the cache2 Family and the protocol GuildInfo; each stays
 * null under the no-argument constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.protocol.GuildInfo;

public class SaveGuildInfoResponse {
    private Family family;
    private GuildInfo info;

    public SaveGuildInfoResponse() {}

    public SaveGuildInfoResponse(Family family, GuildInfo info) {
        this.family = family;
        this.info = info;
    }

    public Family getFamily() { return family; }
    public GuildInfo getInfo() { return info; }
}
