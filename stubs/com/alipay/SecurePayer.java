// Stand-in for the Alipay payment SDK's SecurePayer: no payment is ever made.
package com.alipay;

public final class SecurePayer {
	/** Refuses: nothing is paid, so the caller posts nothing. */
	public boolean pay(String content, String privateKey, int mode, String notifyUrl) {
		return false;
	}
}
