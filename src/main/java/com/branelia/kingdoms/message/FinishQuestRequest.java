/*
 * Request carrying one long quest id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FinishQuestRequest {
    private long questId;

    public FinishQuestRequest() {}

    public FinishQuestRequest(long questId) {
        this.questId = questId;
    }

    public long getQuestId() { return questId; }
}
