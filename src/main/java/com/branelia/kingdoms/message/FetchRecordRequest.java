package com.branelia.kingdoms.message;

public class FetchRecordRequest {
    private long questId;

    public FetchRecordRequest() {}

    public FetchRecordRequest(long questId) {
        this.questId = questId;
    }

    public long getQuestId() { return questId; }
}
