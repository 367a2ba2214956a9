/*
 * Wraps one NameTable result; null after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchDetailResponse {
    private NameTable result;

    public FetchDetailResponse() {}

    public FetchDetailResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
