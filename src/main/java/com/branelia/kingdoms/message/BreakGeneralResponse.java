/*
 * Wraps one NameTable result, null after the empty constructor, like the other NameTable replies.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class BreakGeneralResponse {
    private NameTable result;

    public BreakGeneralResponse() {}

    public BreakGeneralResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
