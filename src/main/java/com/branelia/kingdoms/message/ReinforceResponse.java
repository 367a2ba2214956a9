/*
 * Holds the NameTable result of a reinforce reply; the no-argument constructor leaves it null.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class ReinforceResponse {
    private NameTable result;

    public ReinforceResponse() {}

    public ReinforceResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
