/*
 * Response holding a raw List result. The no-argument constructor gives an empty list, while the
 * other constructor keeps the passed reference.
 */
package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchPlayerFiefIdsResponse {
    private List result = new ArrayList();

    public FetchPlayerFiefIdsResponse() {}

    public FetchPlayerFiefIdsResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
