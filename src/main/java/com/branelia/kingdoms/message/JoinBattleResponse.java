/*
 * Holds the NameTable result of a join-battle reply; built with the no-argument constructor,
 * getResult returns null.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class JoinBattleResponse {
    private NameTable result;

    public JoinBattleResponse() {}

    public JoinBattleResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
