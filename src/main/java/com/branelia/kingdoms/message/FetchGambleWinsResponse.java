/*
 * Response wrapping a list of protocol Entry objects. Unlike some responses here, result stays
 * null when built with the no-argument constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.Entry;

import java.util.List;

public class FetchGambleWinsResponse {
    private List<Entry> result;

    public FetchGambleWinsResponse() {}

    public FetchGambleWinsResponse(List<Entry> result) {
        this.result = result;
    }

    public List<Entry> getResult() { return result; }
}
