/*
 * Response wrapping one NameTable result, left null by the no-argument constructor and stored as
 * given otherwise.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchPageResponse {
    private NameTable result;

    public FetchPageResponse() {}

    public FetchPageResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
