/*
 * Splits one comma-separated row held in a StringBuilder, one field per call, so successive reads
 * walk the row from left to right. The typed readers parse and narrow those fields. The other
 * methods format texts, numbers, map positions and item lists for display. Reading past the last
 * field yields an empty string, and the numeric readers turn that into 0.
 */
package com.branelia.kingdoms.util;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.Skill;

import java.util.List;

/**
 * Reads the fields of one table row. Fields are separated by plain commas (no quoting, as the
 * packer's sources are written); each read consumes one field from the front of the buffer.
 */
public final class CsvParser {

	public static String nextString(StringBuilder sb) {
		int i = sb.indexOf(",");
		if (i < 0) {
			i = sb.length();
		}
		String field = sb.substring(0, i);
		// For "a,b" this returns "a" and leaves "b". The next call finds no comma and takes all of
		// "b", and min() keeps the delete inside the now one-char buffer.
		sb.delete(0, Math.min(i + 1, sb.length()));
		return field;
	}

	public static int nextInt(StringBuilder sb) {
		String s = nextString(sb).trim();
		return s.length() == 0 ? 0 : Integer.parseInt(s);
	}

	public static short nextShort(StringBuilder sb) {
		// The cast keeps the low 16 bits, so 40000 reads as -25536.
		return (short) nextInt(sb);
	}

	public static String readString(StringBuilder sb) {
		return nextString(sb);
	}

	public static int readInt(StringBuilder sb) {
		return nextInt(sb);
	}

	public static short readShort(StringBuilder sb) {
		return (short) nextInt(sb);
	}

	public static byte readByte(StringBuilder sb) {
		return (byte) nextInt(sb);
	}

	/** An int that may be written with a fraction ("2.0"). */
	public static int readNumber(StringBuilder sb) {
		String s = nextString(sb).trim();
		// The cast truncates toward zero: "2.7" gives 2 and "-2.7" gives -2.
		return s.length() == 0 ? 0 : (int) Double.parseDouble(s);
	}

	/** Replaces "{i}" with args[i]. */
	public static String format(String text, String[] args) {
		for (int i = 0; i < args.length; i++) {
			text = text.replace("{" + i + "}", args[i]);
		}
		return text;
	}

	/** Number typed by the user; 0 when it is not one. */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String truncate(String text, int max) {
		return text == null || text.length() <= max ? text : text.substring(0, max) + "...";
	}

	/** A map position packed as x in the high and y in the low 32 bits. */
	public static String formatAddress(long pos) {
		// The shift and then the cast pick x, and the plain cast keeps the low 32 bits as y: (3L
		// << 32) | 5 gives "(3,5)".
		return "(" + (int) (pos >> 32) + "," + (int) pos + ")";
	}

	public static String formatItems(List<RequirementItem> items) {
		StringBuilder sb = new StringBuilder();
		for (RequirementItem item : items) {
			// A comma goes before every item but the first, so counts 3 and 2 give "Ax3,Bx2", and
			// an empty list gives "".
			sb.append(sb.length() == 0 ? "" : ",").append(item.getName()).append("x").append(item.getCount());
		}
		return sb.toString();
	}

	/** The skill's description (HTML) as the skill table gives it. */
	public static String getSkillDesc(Hero hero, Skill skill) {
		return skill.getDesc();
	}
}
