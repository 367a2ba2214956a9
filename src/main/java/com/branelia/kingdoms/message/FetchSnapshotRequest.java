/*
 * Request carrying an int argument and an int mask, both zero when built without arguments and
 * returned unchanged.
 */
package com.branelia.kingdoms.message;

public class FetchSnapshotRequest {
    private int arg0;
    private int mask;

    public FetchSnapshotRequest() {}

    public FetchSnapshotRequest(int arg0, int mask) {
        this.arg0 = arg0;
        this.mask = mask;
    }

    public int getArg0() { return arg0; }
    public int getMask() { return mask; }
}
