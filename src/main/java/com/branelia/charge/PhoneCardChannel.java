/*
 * Places a phone-bill charge with the recharge server on an AsyncChargeTask and reports the
 * returned order, or the error, on the main thread. getAmounts lists this channel's amounts from
 * the charge config.
 */
package com.branelia.charge;

import org.json.JSONObject;

import com.branelia.kingdoms.cache.ChargeConfigCache;
import com.branelia.kingdoms.cache.GameConfig;

import java.util.ArrayList;
import java.util.List;

/** China Mobile phone-bill payment in fixed tiers: the server places and bills the order. */
public final class PhoneCardChannel extends ChannelHandler {
    static final String ORDER_URL = ServerConfig.serverHost + "/charge/orderMobile";

    public PhoneCardChannel(int appId) {
        super(appId);
    }

    /** Tiers in fen, ascending: the phone-card offers of charge_config. */
    public static List<Integer> getAmounts() {
        List<Integer> amounts = new ArrayList<Integer>();
        for (ChargeConfigCache.Charge c : GameConfig.chargeConfig.getCharges(1002))
            amounts.add(c.amount);
        return amounts;
    }

    @Override
    public final void pay(final int userId, final int amount) {
        new AsyncChargeTask() {
            String orderId, error;

            void execute() {
                try {
                    // The player pays for their own account, so userId fills both userId and
                    // targetId.
                    JSONObject request = new JSONObject().put("userId", userId).put("targetId", userId)
                            .put("game", appId).put("amount", amount);
                    JSONObject response = new JSONObject(ChargeHttpClient.post(ORDER_URL, request));
                    // rs 0 means the order was placed; any other value comes with the server's
                    // error text.
                    if (response.getInt("rs") == 0)
                        orderId = response.getString("orderId");
                    else
                        error = response.getString("error");
                } catch (Exception e) {
                    // A network, HTTP or JSON failure, including a missing orderId or error field,
                    // leaves orderId null and reports the exception's message.
                    error = e.getMessage();
                }
            }

            void onFinish() {
                // Success is judged by orderId alone: on success error stays null, and on failure
                // orderId stays null.
                callback.onPayResult(orderId, orderId != null, payType, error);
            }
        }.start();
    }
}
