/*
 * Shortens large counts for display, and the division drops the remainder, so 123456 shows as 12万.
 */
package com.branelia.kingdoms.util;

public final class StringUtil {
	/** Counts from 100000 up are shown in units of 10000 (万). */
	public static String formatNumber(int n) {
		return n < 100000 ? String.valueOf(n) : n / 10000 + "万";
	}
}
