/*
 * Returns three things: a NameTable result, a Hero as heroState and a BattleReport. Each is null
 * when built with the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;

public class DeployToDungeonResponse {
    private NameTable result;
    private Hero heroState;
    private BattleReport report;

    public DeployToDungeonResponse() {}

    public DeployToDungeonResponse(NameTable result, Hero heroState, BattleReport report) {
        this.result = result;
        this.heroState = heroState;
        this.report = report;
    }

    public NameTable getResult() { return result; }
    public Hero getHeroState() { return heroState; }
    public BattleReport getReport() { return report; }
}
