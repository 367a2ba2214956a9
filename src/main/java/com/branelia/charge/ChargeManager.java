/*
 * Entry point for payments: it maps pay types to channel handlers and queues pay and checkOrder
 * requests on its Handler, where ChannelPayTask and OrderStatusStarter pick them up.
 */
package com.branelia.charge;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

public class ChargeManager {
    
    private int appId;
    private Handler handler;
    private Activity activity;
    static final String CHECK_ORDER_URL = ServerConfig.serverHost + "/charge/checkOrder";
    /**
     * One handler instance per pay type, reused for every request, so each pay call overwrites
     * that channel's payType and callback.
     */
    HashMap channels = new HashMap();

    public ChargeManager(Activity activity, int appId) {
        this.activity = activity;
        this.appId = appId;
        // new Handler() binds to the calling thread's Looper, so construct the manager on such a
        // thread; queued tasks run there.
        this.handler = new Handler();

        // pay type -> channel handler
        channels.put(1, new AlipayChannel(this.appId, this.activity));
        channels.put(1002, new PhoneCardChannel(this.appId));
        channels.put(9, new UnionPayChannel(this.appId, this.activity));
        channels.put(1004, new EgameChannel(this.appId));
    }

    public final void pay(int payType, int userId, int amount, String orderInfo, PayCallback callback) {
        handler.post(new ChannelPayTask(this, payType, callback, userId, amount, orderInfo));
    }

    public final void checkOrder(String orderId, OrderCallback callback) {
        handler.post(new OrderStatusStarter(this, orderId, callback));
    }
}
