/*
 * Starts a charge by handing the user and the amount to an AlipayOrderTask thread. onPaySuccess
 * reports the order back through the channel's callback on the main thread.
 */
package com.branelia.charge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.branelia.kingdoms.settings.GameConfig;

/** Alipay: the server places the order, the SDK pays it. The merchant key comes from the config. */
public final class AlipayChannel extends ChannelHandler {
    static final String ORDER_URL = ServerConfig.serverHost + "/charge/orderAlipay";
    /**
     * onPaySuccess posts through this main-looper handler, so the callback runs on the UI thread
     * whichever thread reports success.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Activity activity;
    final String privateKey = GameConfig.getConfigValue("alipayKey");
    final String notifyUrl = ServerConfig.serverHost + "/charge/notifyAlipay";
    String errorMessage;
    long orderId;

    public AlipayChannel(int appId, Activity activity) {
        super(appId);
        this.activity = activity;
    }

    @Override
    public final void pay(int userId, int amount) {
        new AlipayOrderTask(this, userId, amount).start();
    }

    void onPaySuccess() {
        handler.post(new Runnable() {
            public void run() {
                // The order id goes out as its decimal text, with an empty message.
                callback.onPayResult(String.valueOf(orderId), true, payType, "");
            }
        });
    }
}
