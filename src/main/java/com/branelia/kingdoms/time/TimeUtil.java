package com.branelia.kingdoms.time;

public final class TimeUtil {
	/**
	 * Integer division truncates toward zero: 1999 ms gives 1 and -1999 ms gives -1.
	 */
	public static int toSeconds(long millis) {
		return (int) (millis / 1000);
	}
}
