/*
 * Creates an Alipay order on the charge server and hands the returned content to SecurePayer.
 * execute posts the order request, then stores either the server's error or the new order ID on
 * the shared AlipayChannel. Failures are reported by posting a ServerErrorReporter or
 * NetworkErrorReporter to the channel's handler, which read errorMessage, orderId and payType back
 * from the channel. onFinish does nothing, so each outcome is handled inside execute.
 */
package com.branelia.charge;

import android.util.Log;

import com.alipay.SecurePayer;

import org.json.JSONObject;

final class AlipayOrderTask extends AsyncChargeTask {
    final AlipayChannel channel;
    private int userId;
    private int amount;

    public AlipayOrderTask(AlipayChannel channel, int userId, int amount) {
        this.channel = channel;
        this.amount = amount;
        this.userId = userId;
    }

    @Override
    final void execute() {
        try {
            JSONObject request = new JSONObject();
            request.put("userId", this.userId);
            request.put("targetId", this.userId);
            request.put("orderId", 999);
            request.put("game", channel.appId);
            request.put("amount", this.amount);

            String jsonString = ChargeHttpClient.post(channel.ORDER_URL, request);
            JSONObject response = new JSONObject(jsonString);
            int rs = response.getInt("rs");
            if (rs != 0) {
                // The message must be stored on the channel before posting, because
                // ServerErrorReporter reads it from there when it runs.
                channel.errorMessage = response.getString("error");
                channel.handler.post(new ServerErrorReporter(this));
            }
            else {
                // Saved before paying, so any reporter posted after this point names this order.
                channel.orderId = response.getLong("orderId");
                SecurePayer payer = new SecurePayer();
                boolean success = payer.pay(response.getString("content"), channel.privateKey, 1, channel.notifyUrl);
                // When pay returns false, the SDK refused: the callback reports it as failed.
                if (success) {
                    channel.onPaySuccess();
                } else {
                    channel.errorMessage = "支付未完成";
                    channel.handler.post(new ServerErrorReporter(this));
                }
            }
        }
        catch (Exception e) {
            channel.handler.post(new NetworkErrorReporter(this));
            Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
        }
    }

    @Override
    final void onFinish() {
        // do nothing
    }
}
