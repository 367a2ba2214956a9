/*
 * Loads a named data table from one or more locally stored, AES-encrypted blocks and keeps its
 * rows in a map for lookup. load turns the table name into a file id through FileIndex, then loads
 * that one block or each block listed for the id in splitFiles. loadBlock reads, decrypts and
 * decodes a block, and parseLines passes each data line through the subclass hooks parseLine and
 * toKey into records. Decryption reads its key and IV from GameConfig, and block 1 fills those in
 * as it loads.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.config.FileIndex;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.util.ByteCodec;
import com.branelia.kingdoms.util.ByteUtil;
import com.branelia.kingdoms.util.CsvParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CsvCache {

	/**
	 * Both message parts are read from string resources when the class initializes; get places
	 * them around the missing key as fileName + prefix + key + "," + suffix.
	 */
	public static final String errorMsgPrefix = GameConfig.getActivityProxy().getString(R.string.FileCache_ERROR_MSG);
	public static final String errorMsgSuffix = GameConfig.getActivityProxy().getString(R.string.FileCache_ERROR_MSG_EXT);
	
	/**
	 * Shared by every subclass; set once in the static block and used by loadBlock to read block
	 * files named by their decimal index.
	 */
	protected static com.branelia.kingdoms.data.FileCache storage;
	static{
		storage = GameConfig.getActivityProxy().getFileCache();
	}
	
	/**
	 * Rows keyed by toKey; load replaces it with a fresh map, and put creates it if it is still
	 * null.
	 */
	protected HashMap records;
	
	/**
	 * Derives the map key from a row returned by parseLine; rows with equal keys replace each
	 * other.
	 */
	public abstract Object toKey(Object param);

	public abstract Object parseLine(String line);
	
	/**
	 * Name looked up by FileIndex.getFileId in load, where an id of 0 means the name is unknown.
	 */
	public abstract String getFileName();
	
	private void loadBlock(int index) throws GameException {
		String filePath = String.valueOf(index);
		byte[] data = null;
		try {
			data = storage.read(filePath);
			// block 1 holds tagged records: encrypted data, AES key, IV, RSA public key and extra key bytes
			if (index == 1) {
				byte[] encSrc = null;
				int pos = 0;
				// Each record is a 4-byte tag, a 4-byte length and that many bytes; unknown tags
				// are skipped, and a repeated tag keeps its last value.
				while (pos < data.length) {
					int title = ByteUtil.readInt(data, pos);
					pos += 4;
					int len = ByteUtil.readInt(data, pos);
					pos += 4;
					byte[] temp = ByteUtil.subBytes(data, pos, len);
					pos += len;

					switch (title) {
					case 0:
						encSrc = temp;
						break;
					case 1:
						GameConfig.cipherKey = new SecretKeySpec(temp, "AES");
						break;
					case 2:
						GameConfig.ivSpec = new IvParameterSpec(temp);
						break;
					case 3:
						KeyFactory factory = KeyFactory.getInstance("RSA");
						X509EncodedKeySpec keySpec = new X509EncodedKeySpec(temp);
						GameConfig.signingKey = (RSAPublicKey) factory.generatePublic(keySpec);
						break;
					case 4:
						GameConfig.keyBytes = temp;
						break;
					}
				}
				// With no tag 0 record, data is left null, so decryption fails and the catch below
				// runs.
				data = encSrc;
			}
			byte[] value;
			SecretKeySpec cipherKey = GameConfig.cipherKey;
			IvParameterSpec ivSpec = GameConfig.ivSpec;
			// CFB with NoPadding keeps the output the same length as the input, so no padding is
			// stripped.
			Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, cipherKey, ivSpec);
			value = cipher.doFinal(data);
			value = ByteCodec.decode(value);
			parseLines(value);
		} catch (Exception e1) {
			// A failure in reading, decrypting, decoding or parsing deletes this block's local
			// file and raises a GameException naming the block index; the original exception is
			// not attached.
			GameConfig.getActivityProxy().getContext().deleteFile(filePath);
			throw new GameException(CsvParser.format(
					GameConfig.getActivityProxy().getString(R.string.FileCache_doInit_2), new String[] { String.valueOf(index) }));
		}
	}
	
	protected void parseLines(byte[] blockData) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(blockData),"UTF-8"));
		// the first line is the header
		String line = br.readLine();
		while ((line = br.readLine()) != null) {
			if (line != null && line.trim().length() != 0) {
				addLine(line);
			}
		}
	}

	protected void addLine(String line) {
		put(parseLine(line));
	}
	
		/**
		 * Synchronized on the cache, so concurrent load calls run one at a time. Rows from every
		 * block of a split file go into one map in the listed order, so a key repeated in a later
		 * block wins. A failing block stops the loop and leaves the rows already read.
		 */
		public synchronized void load() throws GameException {
			records = new HashMap();

			int cacheId = FileIndex.getFileId(getFileName());
			if (cacheId == 0) {
				throw new GameException(GameConfig.getActivityProxy().getString(R.string.FileCache_init));
			}

			if (FileIndex.splitFiles.containsKey(cacheId)) {
				Integer[] blockIds = (Integer[]) FileIndex.splitFiles.get(cacheId);
				for (Integer id : blockIds) {
					loadBlock(id.intValue());
				}
			} else {
				loadBlock(cacheId);
			}
		}

		protected void put(Object value) {
			if (records == null) {
				records = new HashMap();
			}
			records.put(toKey(value), value);
		}

		public final Object get(Object key) throws GameException {
			if (!records.containsKey(key)) {
				throw new GameException(getFileName() + errorMsgPrefix + key + "," + errorMsgSuffix);
			}

			return records.get(key);
		}

		public final Object[] keys() {
			// Sorted in natural order, so all keys must be mutually Comparable; for example,
			// Integer keys 7, 2, 30 come back as 2, 7, 30.
			Object[] result = records.keySet().toArray();
			Arrays.sort(result);
			return result;
		}

		public final boolean hasKey(Object key) {
			return records.containsKey(key);
		}
}
