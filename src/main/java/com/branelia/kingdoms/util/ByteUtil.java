/*
 * Reads big-endian ints and copies byte ranges out of a block buffer.
 */
package com.branelia.kingdoms.util;

import java.util.Arrays;

/** Byte helpers of the block-file format (big-endian, as the packer writes). */
public final class ByteUtil {

	public static int readInt(byte[] b, int pos) {
		// Masking each byte stops sign extension, so bytes 00 00 01 02 read as 258.
		return (b[pos] & 0xff) << 24 | (b[pos + 1] & 0xff) << 16 | (b[pos + 2] & 0xff) << 8 | b[pos + 3] & 0xff;
	}

	public static byte[] subBytes(byte[] b, int pos, int len) {
		return Arrays.copyOfRange(b, pos, pos + len);
	}
}
