/*
 * Wraps one NameTable result for the fief build; null after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class BuildOnFiefResponse {
    private NameTable result;

    public BuildOnFiefResponse() {}

    public BuildOnFiefResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
