/*
 * Receives whether the order that was asked about has been paid.
 */
package com.branelia.charge;

public interface OrderCallback {
    void onOrderStatus(boolean paid);
}
