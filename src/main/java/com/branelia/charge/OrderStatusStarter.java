/*
 * Runs on the manager's handler, parses the order ID and starts an OrderStatusTask on a new
 * thread.
 */
package com.branelia.charge;

final class OrderStatusStarter implements Runnable {
    final ChargeManager manager;
    final String orderId;
    final OrderCallback callback;

    OrderStatusStarter(ChargeManager manager, String orderId, OrderCallback callback) {
        this.manager = manager;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Long.valueOf throws here for a non-numeric ID, before any thread starts.
        OrderStatusTask task = new OrderStatusTask(manager, Long.valueOf(orderId), callback);
        new Thread(task).start();
    }
}
