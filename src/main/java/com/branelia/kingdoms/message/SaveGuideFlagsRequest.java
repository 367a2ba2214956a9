/*
 * Pairs an int channel with a long of guide flags for a save request; both are 0 under the
 * no-argument constructor.
 */
package com.branelia.kingdoms.message;

public class SaveGuideFlagsRequest {
    private int channel;
    private long guideFlags;

    public SaveGuideFlagsRequest() {}

    public SaveGuideFlagsRequest(int channel, long guideFlags) {
        this.channel = channel;
        this.guideFlags = guideFlags;
    }

    public int getChannel() { return channel; }
    public long getGuideFlags() { return guideFlags; }
}
