/*
 * Response carrying one Hero object as heroState, null when constructed without arguments.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Hero;

public class FetchLayoutResponse {
    private Hero heroState;

    public FetchLayoutResponse() {}

    public FetchLayoutResponse(Hero heroState) {
        this.heroState = heroState;
    }

    public Hero getHeroState() { return heroState; }
}
