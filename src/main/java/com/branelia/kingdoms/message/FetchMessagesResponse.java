/*
 * Response holding a raw List result. The no-argument constructor yields an empty list, while the
 * other constructor keeps the given reference, even null.
 */
package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchMessagesResponse {
    /** empty lists travel as none at all */
    private List result = new ArrayList();

    public FetchMessagesResponse() {}

    public FetchMessagesResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
