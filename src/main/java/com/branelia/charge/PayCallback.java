/*
 * One method reports a pay request's order, outcome, pay type and message to the caller.
 */
package com.branelia.charge;

/** The outcome of a pay request, with its pay type. */
public interface PayCallback {
    void onPayResult(String orderId, boolean ok, int payType, String msg);
}
