/*
 * Response wrapping one NameTable result, left null by the no-argument constructor and stored as
 * given otherwise.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchOwnerResponse {
    private NameTable result;

    public FetchOwnerResponse() {}

    public FetchOwnerResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
