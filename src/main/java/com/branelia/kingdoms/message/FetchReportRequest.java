package com.branelia.kingdoms.message;

public class FetchReportRequest {
    private long battleId;
    private int cardIndex;

    public FetchReportRequest() {}

    public FetchReportRequest(long battleId, int cardIndex) {
        this.battleId = battleId;
        this.cardIndex = cardIndex;
    }

    public long getBattleId() { return battleId; }
    public int getCardIndex() { return cardIndex; }
}
