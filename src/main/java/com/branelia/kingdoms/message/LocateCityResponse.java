/*
 * Response wrapping one NameTable result, left null by the no-argument constructor and stored as
 * given otherwise.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class LocateCityResponse {
    private NameTable result;

    public LocateCityResponse() {}

    public LocateCityResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
