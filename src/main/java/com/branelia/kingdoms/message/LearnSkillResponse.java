/*
 * Reply that adds nothing to HeroSkillResp and passes the success flag and result straight up.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class LearnSkillResponse extends HeroSkillResp {
    public LearnSkillResponse() {}

    public LearnSkillResponse(boolean success, NameTable result) {
        super(success, result);
    }
}
