/*
 * Builds the name-to-first-block map lazily from the vc list on the first lookup, filling
 * splitFiles in the same pass. Later lookups only read the map.
 */
package com.branelia.kingdoms.config;

import com.branelia.kingdoms.settings.GameConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Table file name -> block id. The packer writes the index as the "vc" list, one
 * "name,block[,block...]" line per file; a file packed in several blocks is listed in splitFiles
 * under its first block.
 */
public final class FileIndex {

	public static Map splitFiles = new HashMap();
	private static Map<String, Integer> ids = new HashMap<String, Integer>();

	/** 0 when the name is not indexed. */
	public static synchronized int getFileId(String name) {
		// Loads the index only while the map is empty; once a load adds entries, later calls skip
		// it.
		if (ids.isEmpty()) {
			for (Object line : GameConfig.getActivityProxy().getFileCache().getList("vc")) {
				// "a.dat,5, 6" gives blocks [5, 6]: a.dat maps to 5, and splitFiles maps 5 to [5,
				// 6]. Block numbers are trimmed but the name is not, so lookups must match it
				// exactly.
				String[] f = line.toString().split(",");
				Integer[] blocks = new Integer[f.length - 1];
				for (int i = 1; i < f.length; i++) {
					blocks[i - 1] = Integer.valueOf(f[i].trim());
				}
				ids.put(f[0], blocks[0]);
				if (blocks.length > 1) {
					splitFiles.put(blocks[0], blocks);
				}
			}
		}
		Integer id = ids.get(name);
		return id == null ? 0 : id;
	}
}
