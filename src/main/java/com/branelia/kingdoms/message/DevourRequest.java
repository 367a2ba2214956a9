/*
 * Carries the hero id and a list of Long devourIds; the list is kept as passed, not copied.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class DevourRequest {
    private long heroId;
    private List<Long> devourIds;

    public DevourRequest() {}

    public DevourRequest(long heroId, List<Long> devourIds) {
        this.heroId = heroId;
        this.devourIds = devourIds;
    }

    public long getHeroId() { return heroId; }
    public List<Long> getDevourIds() { return devourIds; }
}
