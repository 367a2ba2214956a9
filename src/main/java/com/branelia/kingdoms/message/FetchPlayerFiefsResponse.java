/*
 * Response holding a raw List result. Unlike FetchPlayerFiefIdsResponse, it is null without
 * constructor arguments.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchPlayerFiefsResponse {
    private List result;

    public FetchPlayerFiefsResponse() {}

    public FetchPlayerFiefsResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
