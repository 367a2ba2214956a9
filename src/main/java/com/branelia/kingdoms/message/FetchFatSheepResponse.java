/*
 * Response wrapping a list of Army objects. The no-argument constructor gives an empty list, while
 * the other constructor stores the given reference unchanged, null included.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Army;

import java.util.ArrayList;
import java.util.List;

public class FetchFatSheepResponse {
    private List<Army> result = new ArrayList<Army>();

    public FetchFatSheepResponse() {}

    public FetchFatSheepResponse(List<Army> result) {
        this.result = result;
    }

    public List<Army> getResult() { return result; }
}
