/*
 * Pairs a Hero with a NameTable result; either is null when built with the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;

public class EvolveHeroResponse {
    private Hero hero;
    private NameTable result;

    public EvolveHeroResponse() {}

    public EvolveHeroResponse(Hero hero, NameTable result) {
        this.hero = hero;
        this.result = result;
    }

    public Hero getHero() { return hero; }
    public NameTable getResult() { return result; }
}
