/*
 * UnionPay channel: pay asks SecurePayHelperUnionpay whether the plug-in is present, then starts a
 * UnionPayOrderTask that orders from ORDER_URL and launches the plug-in.
 */
package com.branelia.charge;

import android.app.Activity;

import com.alipay.SecurePayHelperUnionpay;

public final class UnionPayChannel extends ChannelHandler {
    Activity activity;
    static final String ORDER_URL = ServerConfig.serverHost + "/charge/orderUnionPay";

    private SecurePayHelperUnionpay helper;

    public UnionPayChannel(int appId, Activity activity) {
        super(appId);
        this.activity = activity;
        helper = new SecurePayHelperUnionpay(activity);
    }

    @Override
    public final void pay(int userId, int amount) {
        // When detectMobile_sp returns false, nothing is ordered and the callback reports it.
        if(helper.detectMobile_sp()) {
            // The task reads this channel's activity, ORDER_URL, payType and callback, so these
            // must be set before start.
            new UnionPayOrderTask(this, userId, amount).start();
        } else {
            callback.onPayResult(null, false, payType, "未安装银联支付插件");
        }
    }
}
