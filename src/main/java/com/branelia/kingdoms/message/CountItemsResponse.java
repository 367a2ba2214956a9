/*
 * Holds the count as a plain int, 0 after the empty constructor.
 */
package com.branelia.kingdoms.message;

public class CountItemsResponse {
    private int result;

    public CountItemsResponse() {}

    public CountItemsResponse(int result) {
        this.result = result;
    }

    public int getResult() { return result; }
}
