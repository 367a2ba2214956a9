/*
 * Request naming a hero by long id and a slot by int id. Unlike LearnSkillRequest, it carries no
 * skill id.
 */
package com.branelia.kingdoms.message;

public class ForgetSkillRequest {
    private long heroId;
    private int slotId;

    public ForgetSkillRequest() {}

    public ForgetSkillRequest(long heroId, int slotId) {
        this.heroId = heroId;
        this.slotId = slotId;
    }

    public long getHeroId() { return heroId; }
    public int getSlotId() { return slotId; }
}
