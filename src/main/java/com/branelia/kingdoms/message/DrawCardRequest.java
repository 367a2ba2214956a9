/*
 * Carries a long battleId and an int cardIndex, both fixed at construction.
 */
package com.branelia.kingdoms.message;

public class DrawCardRequest {
    private long battleId;
    private int cardIndex;

    public DrawCardRequest() {}

    public DrawCardRequest(long battleId, int cardIndex) {
        this.battleId = battleId;
        this.cardIndex = cardIndex;
    }

    public long getBattleId() { return battleId; }
    public int getCardIndex() { return cardIndex; }
}
