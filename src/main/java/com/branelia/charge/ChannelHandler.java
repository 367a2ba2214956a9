package com.branelia.charge;

/**
 * Base class for pay channels. Callers set the pay type and callback through the chained setters
 * before calling pay.
 */
public abstract class ChannelHandler {

    public ChannelHandler(int appId) {
        this.appId = appId;
    }

    protected int appId;
    protected int payType;
    protected PayCallback callback;

    public abstract void pay(int userId, int amount);

    protected final ChannelHandler withCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    protected final ChannelHandler withPayType(int payType) {
        this.payType = payType;
        return this;
    }
}
