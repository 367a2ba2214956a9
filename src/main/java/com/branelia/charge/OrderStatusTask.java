/*
 * Asks the charge server for an order's status and reports through OrderCallback whether it is
 * paid. execute sets paid only when rs is zero and status is 2. onFinish passes paid alone to the
 * callback, so server errors, unpaid or missing orders, and exceptions all arrive as false.
 */
package com.branelia.charge;

import android.util.Log;

import org.json.JSONObject;

final class OrderStatusTask extends AsyncChargeTask {
    final ChargeManager manager;
    private long orderId;
    private boolean paid = false;
    private String message = "";

    private OrderCallback callback;

    public OrderStatusTask(ChargeManager manager, long orderId, OrderCallback callback) {
        this.manager = manager;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    final void execute() {
        try {
            JSONObject request = new JSONObject();
            request.put("orderId", this.orderId);

            String jsonString = ChargeHttpClient.post(manager.CHECK_ORDER_URL, request);

            JSONObject response = new JSONObject(jsonString);
            int rs = response.getInt("rs");
            if (rs != 0) {
                message = response.getString("error");
            } else {
                int status = response.getInt("content");
                // Worked case: content 1 leaves paid false, just like 0 or 3; only 2 sets it.
                if (status == 2) {
                    //订单成功
                    paid = true;
                } else if (status == 1) {
                    //订单已创建， 未完成支付操作
                    message = "订单支付结果未通知";
                } else {
                    //订单不存在
                    message = "订单不存在";
                }
            }
        }
        catch (Exception e) {
            message = e.getMessage();
            Log.e(ChargeManager.class.getSimpleName(), e.getMessage(), e);
        }
    }

    @Override
    final void onFinish() {
        callback.onOrderStatus(paid);
    }
}
