// Stand-in for the Alipay SDK's UnionPay helper: the payment plugin is never present.
package com.alipay;

import android.app.Activity;

public final class SecurePayHelperUnionpay {
	public SecurePayHelperUnionpay(Activity activity) {
	}

	/** No UnionPay plugin is installed, so nothing is ordered. */
	public boolean detectMobile_sp() {
		return false;
	}
}
