/*
 * When run on the handler, reports a failed Alipay payment with the channel's stored errorMessage,
 * orderId and payType.
 */
package com.branelia.charge;

final class ServerErrorReporter implements Runnable {
    final AlipayOrderTask task;

    ServerErrorReporter(AlipayOrderTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.channel.callback.onPayResult(String.valueOf(task.channel.orderId), false, task.channel.payType, task.channel.errorMessage);
    }
}
