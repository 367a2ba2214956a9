/*
 * Gives the decimal digits of an int as a string, with a leading minus when negative.
 */
package com.branelia.kingdoms.util;

public final class NumberUtil {
	/** The decimal digits of n, for ViewHelper.numberImage. */
	public static String toDigits(int n) {
		return String.valueOf(n);
	}
}
