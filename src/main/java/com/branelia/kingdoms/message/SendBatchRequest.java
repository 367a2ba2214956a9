/*
 * Wraps an untyped List as the data of one batch request; it is null by default.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class SendBatchRequest {
    private List data;

    public SendBatchRequest() {}

    public SendBatchRequest(List data) {
        this.data = data;
    }

    public List getData() { return data; }
}
