/*
 * Runs on the manager's handler thread and sends one pay request to the ChannelHandler registered
 * for its pay type.
 */
package com.branelia.charge;

final class ChannelPayTask implements Runnable {
    final ChargeManager manager;
    final int payType;
    final PayCallback callback;
    final int userId;
    final int amount;
    final String content;

    ChannelPayTask(ChargeManager manager, int payType, PayCallback callback, int userId, int amount, String content) {
        this.manager = manager;
        this.payType = payType;
        this.callback = callback;
        this.userId = userId;
        this.amount = amount;
        this.content = content;
    }

    @Override
    public final void run() {
        // The map is raw, so the value is cast; payType and callback are set on the shared handler
        // just before pay because pay and its tasks read them from the handler's fields.
        if (manager.channels.containsKey(payType)) {
            ((ChannelHandler) manager.channels.get(Integer.valueOf(payType))).withPayType(payType).withCallback(callback).pay(userId, amount);
        } else {
            // Unknown pay types fail at once with an empty order ID and payType in the pay type
            // slot.
            callback.onPayResult("", false, payType, "不支持的购买渠道");
        }
    }
}
