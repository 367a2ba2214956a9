/*
 * Request carrying an int hero id followed by three further int arguments, each stored as passed
 * and returned unchanged by its getter.
 */
package com.branelia.kingdoms.message;

public class FetchLayoutRequest {
    /**
     * Held as an int here, while requests such as ForgetSkillRequest and LearnSkillRequest hold
     * the hero id as a long.
     */
    private int heroId;
    private int arg1;
    private int arg2;
    private int arg3;

    public FetchLayoutRequest() {}

    public FetchLayoutRequest(int heroId, int arg1, int arg2, int arg3) {
        this.heroId = heroId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public int getHeroId() { return heroId; }
    public int getArg1() { return arg1; }
    public int getArg2() { return arg2; }
    public int getArg3() { return arg3; }
}
