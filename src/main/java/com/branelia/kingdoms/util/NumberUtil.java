package com.branelia.kingdoms.util;

public final class NumberUtil {
	/** The decimal digits of n, for ViewVisibility.numberImage. */
	public static String toDigits(int n) {
		return String.valueOf(n);
	}
}
