/*
 * Inflates a whole zlib stream into one array, reading it in 4096-byte chunks.
 */
package com.branelia.kingdoms.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** The block payload's step after decryption: a plain zlib inflate (the packer deflates). */
public final class ByteCodec {

	public static byte[] decode(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		// Four times the input size is only the starting capacity.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buf = new byte[4096];
		while (!inflater.finished()) {
			int n = inflater.inflate(buf);
			// A stall that needs more input or a dictionary means the data ended early. Empty
			// input fails here too.
			if (n == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("truncated block");
			}
			out.write(buf, 0, n);
		}
		inflater.end();
		return out.toByteArray();
	}
}
