/*
 * Base reply pairing a boolean success flag with a NameTable result. LearnSkillResponse extends it
 * without adding fields.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

/** Reply of a hero skill learn/upgrade (ServerApi.learnSkill). */
public class HeroSkillResp {
    /**
     * Defaults to false, so a reply built without arguments reads as unsuccessful.
     */
    private boolean success;
    private NameTable result;

    public HeroSkillResp() {}

    public HeroSkillResp(boolean success, NameTable result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() { return success; }
    public NameTable getResult() { return result; }
}
