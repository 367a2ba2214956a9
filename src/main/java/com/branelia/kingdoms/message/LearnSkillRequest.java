/*
 * Request naming a hero by long id, plus a slot and a skill by int ids. slotId and skillId share a
 * type, so their order needs care.
 */
package com.branelia.kingdoms.message;

public class LearnSkillRequest {
    private long heroId;
    private int slotId;
    private int skillId;

    public LearnSkillRequest() {}

    public LearnSkillRequest(long heroId, int slotId, int skillId) {
        this.heroId = heroId;
        this.slotId = slotId;
        this.skillId = skillId;
    }

    public long getHeroId() { return heroId; }
    public int getSlotId() { return slotId; }
    public int getSkillId() { return skillId; }
}
