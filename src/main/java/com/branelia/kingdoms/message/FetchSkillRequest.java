/*
 * Request carrying a single long argument, zero by default.
 */
package com.branelia.kingdoms.message;

public class FetchSkillRequest {
    private long arg0;

    public FetchSkillRequest() {}

    public FetchSkillRequest(long arg0) {
        this.arg0 = arg0;
    }

    public long getArg0() { return arg0; }
}
