package com.branelia.charge;

/** The outcome of a pay request; code is the pay type. */
public interface PayCallback {
    void onPayResult(String orderId, boolean ok, int code, String msg);
}
