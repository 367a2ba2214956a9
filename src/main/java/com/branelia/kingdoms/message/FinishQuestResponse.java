/*
 * Response wrapping one NameTable result, left null by the no-argument constructor and stored as
 * given otherwise.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FinishQuestResponse {
    private NameTable result;

    public FinishQuestResponse() {}

    public FinishQuestResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
