package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchSlotsResponse extends HeroSkillResp {
    public FetchSlotsResponse() {}

    public FetchSlotsResponse(boolean success, NameTable result) {
        super(success, result);
    }
}
