/*
 * Shared date patterns, plus small formatters that turn seconds or hours into Chinese unit labels
 * and a day string into a sortable number.
 */
package com.branelia.kingdoms.util;

import java.text.SimpleDateFormat;

public final class DateFormats {
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

	/** "1小时5分", "5分3秒" or "3秒". */
	public static String formatDuration(int seconds) {
		// Seconds are dropped once hours show: 3725 gives 1小时2分, since 3725 / 3600 = 1 and 125 /
		// 60 = 2.
		if (seconds >= 3600)
			return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分";
		if (seconds >= 60)
			return seconds / 60 + "分" + seconds % 60 + "秒";
		return seconds + "秒";
	}

	public static String formatHours(int hours) {
		return hours + "小时";
	}

	/** A dateFormat day as a number: "2013-05-01" -> 20130501; "" (no date) -> 0. */
	public static int parseDay(String day) {
		// Removing the dashes keeps year, month and day in order, so later days give larger
		// numbers.
		return day.length() == 0 ? 0 : Integer.parseInt(day.replace("-", ""));
	}
}
