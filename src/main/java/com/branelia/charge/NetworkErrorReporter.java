/*
 * When run on the handler, reports a failed Alipay payment with a fixed network-error message and
 * the channel's current order ID.
 */
package com.branelia.charge;

final class NetworkErrorReporter implements Runnable {
    final AlipayOrderTask task;

    NetworkErrorReporter(AlipayOrderTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.channel.callback.onPayResult(String.valueOf(task.channel.orderId), false, task.channel.payType, "网络连接失败");
    }
}
