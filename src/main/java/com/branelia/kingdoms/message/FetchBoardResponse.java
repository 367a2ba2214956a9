package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;

public class FetchBoardResponse {
    private NameTable result;
    private Hero heroState;

    public FetchBoardResponse() {}

    public FetchBoardResponse(NameTable result, Hero heroState) {
        this.result = result;
        this.heroState = heroState;
    }

    public NameTable getResult() { return result; }
    public Hero getHeroState() { return heroState; }
}
