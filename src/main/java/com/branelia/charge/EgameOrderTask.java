/*
 * Requests a carrier-billing order from the charge server, then starts EgameFee SMS payment and
 * reports the result. execute records success, errorMessage and the server's returned ID in
 * fields, and onFinish reads them to pay and to invoke the channel's callback.
 */
package com.branelia.charge;

import com.egame.webfee.EgameFee;
import com.branelia.kingdoms.settings.GameConfig;

import org.json.JSONObject;

final class EgameOrderTask extends AsyncChargeTask {
    final EgameChannel channel;
    private int userId;
    private int amount;
    private String errorMessage;
    private boolean success;

    public EgameOrderTask(EgameChannel channel, int userId, int amount) {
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
            request.put("game",GameConfig.gameId);
            request.put("amount", this.amount);

            String jsonString = ChargeHttpClient.post(ServerConfig.serverHost + "/charge/order189", request);
            JSONObject response = new JSONObject(jsonString);
            int rs = response.getInt("rs");
            if (rs != 0) {
                success = false;
                errorMessage = response.getString("error");
            } else {
                // The userId field is replaced by the server's content value, which onFinish then
                // passes to payBySms and reports as the order ID.
                userId = response.getInt("content");
                success = true;
            }
        } catch (Exception e) {
            success = false;
            errorMessage = e.getMessage();
        }
    }

    @Override
    final void onFinish() {
        // amount was already rounded by EgameChannel to 100, 500 or 1500, so dividing by 100 gives
        // 1, 5 or 15.
        if (success) {
            //开始电信支付
            EgameFee.payBySms(userId, amount / 100, true);
        }
        channel.callback.onPayResult(userId + "", success, channel.payType, errorMessage);
    }

}
