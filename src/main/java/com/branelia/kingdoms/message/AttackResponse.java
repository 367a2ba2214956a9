/*
 * Wraps one NameTable as result; it is null when built with the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class AttackResponse {
    private NameTable result;

    public AttackResponse() {}

    public AttackResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
