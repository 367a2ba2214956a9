/*
 * Returns the strengthened hero as a cache2 Hero with a NameTable of return info; here the
 * NameTable is named returnInfo, not result, and both start null.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;

public class StrengthenHeroResponse {
    private Hero heroData;
    private NameTable returnInfo;

    public StrengthenHeroResponse() {}

    public StrengthenHeroResponse(Hero heroData, NameTable returnInfo) {
        this.heroData = heroData;
        this.returnInfo = returnInfo;
    }

    public Hero getHeroData() { return heroData; }
    public NameTable getReturnInfo() { return returnInfo; }
}
