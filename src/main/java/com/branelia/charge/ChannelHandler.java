package com.branelia.charge;

/**
 * Base class for pay channels. Callers set the product ID and callback through the chained setters
 * before calling pay.
 */
public abstract class ChannelHandler {

    public ChannelHandler(int channelId) {
        this.channelId = channelId;
    }

    protected int channelId;
    protected int productId;
    protected PayCallback callback;

    public abstract void pay(int userId, int amount);

    protected final ChannelHandler withCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    protected final ChannelHandler withProductId(int productId) {
        this.productId = productId;
        return this;
    }
}
