/*
 * Carries the guild values to save: the int family id they apply to, the name, an int rank and the
 * notice text. Under the no-argument constructor the strings stay null and the ints 0.
 */
package com.branelia.kingdoms.message;

public class SaveGuildInfoRequest {
    private int familyId;
    private String name;
    private int rank;
    private String notice;

    public SaveGuildInfoRequest() {}

    public SaveGuildInfoRequest(int familyId, String name, int rank, String notice) {
        this.familyId = familyId;
        this.name = name;
        this.rank = rank;
        this.notice = notice;
    }

    public int getFamilyId() { return familyId; }
    public String getName() { return name; }
    public int getRank() { return rank; }
    public String getNotice() { return notice; }
}
