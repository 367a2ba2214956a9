package com.branelia.kingdoms.message;

public class SendSignalRequest {
    private long heroId;
    private int slotId;

    public SendSignalRequest() {}

    public SendSignalRequest(long heroId, int slotId) {
        this.heroId = heroId;
        this.slotId = slotId;
    }

    public long getHeroId() { return heroId; }
    public int getSlotId() { return slotId; }
}
