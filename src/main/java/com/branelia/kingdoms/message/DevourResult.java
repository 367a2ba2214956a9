/*
 * Pairs a Hero with a NameTable. Unlike most replies, the table here is named returnInfo, not
 * result.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;

public class DevourResult {
    private Hero hero;
    private NameTable returnInfo;

    public DevourResult() {}

    public DevourResult(Hero hero, NameTable returnInfo) {
        this.hero = hero;
        this.returnInfo = returnInfo;
    }

    public Hero getHero() { return hero; }
    public NameTable getReturnInfo() { return returnInfo; }
}
