/*
 * Response holding a single primitive int result, so it reads zero rather than null by default.
 */
package com.branelia.kingdoms.message;

public class FetchMaxLevelResponse {
    private int result;

    public FetchMaxLevelResponse() {}

    public FetchMaxLevelResponse(int result) {
        this.result = result;
    }

    public int getResult() { return result; }
}
