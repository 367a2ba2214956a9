/*
 * Packs a folder's .csv and .txt tables into one zip for the game to unpack. main collects and
 * sorts the names, forces dict.csv to the front and hashes every source; the AES key and IV are
 * taken from that hash. Each file is deflated by deflate, encrypted, and written through put under
 * its block number, and only block 1 is wrapped in tag records by record. The "vc" entry, written
 * last, maps each name to its block.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Build step: packs the table sources (*.csv, *.txt) of a folder into raw/data, the zip that
 * GameConfig.extractDataFiles unpacks. Each file becomes a numbered block: deflated (the inverse of
 * ByteCodec.decode), then AES/CFB/NoPadding encrypted. Block 1 is dict.csv, written as
 * [int tag][int len][bytes] records: 1 the AES key, 2 the IV, 0 the payload; it carries no signing
 * certificate (tag 4). The entry "vc" lists "name,block" per file (config.FileIndex).
 * Usage: java PackData.java srcDir resDir (writes resDir/raw/data).
 */
public class PackData {

	public static void main(String[] args) throws Exception {
		File src = new File(args[0]);
		// dict.csv must exist: it is added to the order whatever this filter finds and is read
		// below, so a folder without it throws.
		String[] names = src.list((dir, name) -> name.endsWith(".csv") || name.endsWith(".txt"));
		// Sorting fixes both the digest input and the block numbers; for example a.csv, dict.csv
		// and b.txt become dict.csv 1, a.csv 2 and b.txt 3.
		Arrays.sort(names);
		List<String> order = new ArrayList<>();
		order.add("dict.csv");
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		for (String name : names) {
			if (!name.equals("dict.csv")) {
				order.add(name);
			}
			// dict.csv is hashed in its sorted place, not first, so the digest depends only on the
			// sorted names' contents.
			md.update(Files.readAllBytes(new File(src, name).toPath()));
		}
		// key and IV come from the sources' digest, so the same sources give the same zip
		byte[] hash = md.digest();
		byte[] key = Arrays.copyOfRange(hash, 0, 16);
		byte[] iv = Arrays.copyOfRange(hash, 16, 32);
		Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");

		File out = new File(args[1], "raw/data");
		out.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out));
		StringBuilder index = new StringBuilder();
		for (int block = 1; block <= order.size(); block++) {
			String name = order.get(block - 1);
			// Re-initialising with the same key and IV restarts the CFB stream for every block, so
			// any block decrypts without the ones before it.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(deflate(Files.readAllBytes(new File(src, name).toPath())));
			if (block == 1) {
				// Only block 1 carries the key and the IV, as records written ahead of its
				// payload.
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				DataOutputStream records = new DataOutputStream(buf);
				record(records, 1, key);
				record(records, 2, iv);
				record(records, 0, data);
				data = buf.toByteArray();
			}
			put(zip, String.valueOf(block), data);
			index.append(name).append(',').append(block).append('\n');
		}
		put(zip, "vc", index.toString().getBytes("UTF-8"));
		zip.close();
	}

	/**
	 * deflate is called until the deflater reports finished, since one call fills at most the
	 * 4096-byte buffer.
	 */
	static byte[] deflate(byte[] data) {
		Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			out.write(buf, 0, deflater.deflate(buf));
		}
		return out.toByteArray();
	}

	static void record(DataOutputStream out, int tag, byte[] data) throws Exception {
		out.writeInt(tag);
		out.writeInt(data.length);
		out.write(data);
	}

	static void put(ZipOutputStream zip, String name, byte[] data) throws Exception {
		ZipEntry entry = new ZipEntry(name);
		// A fixed entry time keeps the zip byte-identical for identical sources.
		entry.setTime(315532800000L);
		zip.putNextEntry(entry);
		zip.write(data);
		zip.closeEntry();
	}
}
