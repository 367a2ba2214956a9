/*
 * Request carrying an int general id and an int count. Both are int, so the constructor still
 * compiles with the two swapped, and both are zero by default.
 */
package com.branelia.kingdoms.message;

/** Recruits generals (ServerApi.recruitGeneral); the reply is a protocol.RecruitResult. */
public class RecruitGeneralRequest {
    private int generalId;
    private int count;

    public RecruitGeneralRequest() {}

    public RecruitGeneralRequest(int generalId, int count) {
        this.generalId = generalId;
        this.count = count;
    }

    public int getGeneralId() { return generalId; }
    public int getCount() { return count; }
}
