/*
 * Creates a UnionPay order on the charge server and opens the UnionPay plug-in with the returned
 * XML. execute fills success, xmlData, orderId and errorMessage. onFinish uses them to start the
 * plug-in activity and then calls the channel's callback in every case.
 */
package com.branelia.charge;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

final class UnionPayOrderTask extends AsyncChargeTask {
    private int userId;
    private int amount;
    boolean success = false;
    String xmlData;
    String errorMessage = "";
    String orderId;

    final UnionPayChannel channel;

    public UnionPayOrderTask(UnionPayChannel channel, int userId, int amount) {
        this.channel = channel;
        this.userId = userId;
        this.amount = amount;
    }

    @Override
    protected final void execute() {
        try {
            JSONObject request = new JSONObject();
            request.put("userId", this.userId);
            request.put("targetId", this.userId);
            request.put("game", channel.appId);
            request.put("amount", this.amount);

            String jsonString = ChargeHttpClient.post(channel.ORDER_URL, request);
            JSONObject response = new JSONObject(jsonString);
            int rs = response.getInt("rs");
            if (rs != 0) {
                success = false;
                errorMessage = response.getString("error");
            } else {
                success = true;
                xmlData = response.getString("content");
                // Unlike the Alipay flow, the order ID is read as a string here; it stays null
                // when the order fails.
                orderId = response.getString("orderId");
            }
        } catch (Exception e) {
            success = false;
            errorMessage = e.getMessage();
        }
    }

    @Override
    protected final void onFinish() {
        if (success) {
            //开始银联支付
            Intent intent = new Intent("UnionPayPlugin");
            Bundle bundle = new Bundle();
            bundle.putString("xml", xmlData);
            intent.putExtras(bundle);
            channel.activity.startActivity(intent);
        }
        // success means the order was created and the plug-in launched, not that payment finished;
        // on success errorMessage is still empty.
        channel.callback.onPayResult(orderId, success, channel.payType, errorMessage);
    }
}
