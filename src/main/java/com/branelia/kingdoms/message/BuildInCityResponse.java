/*
 * Wraps one NameTable result for the city build; null after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class BuildInCityResponse {
    private NameTable result;

    public BuildInCityResponse() {}

    public BuildInCityResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
