package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;

public class FetchStatsResponse {
    private Hero hero;
    private NameTable result;

    public FetchStatsResponse() {}

    public FetchStatsResponse(Hero hero, NameTable result) {
        this.hero = hero;
        this.result = result;
    }

    public Hero getHero() { return hero; }
    public NameTable getResult() { return result; }
}
