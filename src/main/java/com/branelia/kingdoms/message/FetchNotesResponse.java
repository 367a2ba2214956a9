/*
 * Response holding a raw List result, empty by default and otherwise the exact reference passed
 * in.
 */
package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchNotesResponse {
    private List result = new ArrayList();

    public FetchNotesResponse() {}

    public FetchNotesResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
