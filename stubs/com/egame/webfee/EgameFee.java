// Stand-in for the Egame SMS-billing SDK: no SMS is sent and no result is reported.
package com.egame.webfee;

import android.app.Activity;

public final class EgameFee {
	public static void init(Activity activity, Object listener) {
	}

	/** Refuses silently: nothing is charged. */
	public static void payBySms(int orderId, int amount, boolean confirm) {
	}
}
