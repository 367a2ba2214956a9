/*
 * Carries a guild id and an int mode as a fixed pair, with getters but no setters.
 */
package com.branelia.kingdoms.message;

public class AnswerGuildInviteRequest {
    private int guildId;
    private int mode;

    public AnswerGuildInviteRequest() {}

    public AnswerGuildInviteRequest(int guildId, int mode) {
        this.guildId = guildId;
        this.mode = mode;
    }

    public int getGuildId() { return guildId; }
    public int getMode() { return mode; }
}
