/*
 * Handles a payment result. It always hides the loading indicator first, then shows a success
 * alert, skipped for payType 0x3EC, or a failure alert that includes errorMsg.
 */
package com.branelia.pay;

import com.branelia.charge.PayCallback;
import com.branelia.kingdoms.settings.GameConfig;

public final class RechargeResultHandler implements PayCallback {

	@Override
	public final void onPayResult(String orderId, boolean ok, int payType, String errorMsg) {
		GameConfig.getActivityProxy().hideLoading();
		if (ok) {
			if (payType != 0x3EC) {
				GameConfig.getActivityProxy().alert("系统提示， 正在充值…<br/>充值结果将会显示在系统消息中，请注意查收");
			}
		} else {
			GameConfig.getActivityProxy().alert("充值失败:" + errorMsg);
		}
	}
	
}
