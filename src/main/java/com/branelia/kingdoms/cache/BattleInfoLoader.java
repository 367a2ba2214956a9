/*
 * Reads and writes a protostuff-encoded list of BattleInfo in one cache file. The battles it loads
 * are held in a map keyed by battle id.
 */
package com.branelia.kingdoms.cache;

import android.content.Context;

import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.data.FileCache;
import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtostuffIOUtil;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The battle log the game keeps in the cache folder ("battlelog_v1": its battles, protostuff-encoded), by battle id. */
public final class BattleInfoLoader {

	private Map battles = new HashMap();

	/** An empty log when the file is missing or unreadable; create is unused here. */
	public static BattleInfoLoader load(boolean create, Context context) {
		BattleInfoLoader loader = new BattleInfoLoader();
		// FileCache.cacheDir is used when it is set; otherwise the context's external cache folder
		// is used.
		File dir = FileCache.cacheDir != null ? FileCache.cacheDir : context.getExternalCacheDir();
		try {
			InputStream in = new FileInputStream(new File(dir, "battlelog_v1"));
			// A later battle with the same id replaces an earlier one. Any failure is swallowed,
			// so battles read before it stay in the map.
			for (BattleInfo b : ProtostuffIOUtil.parseListFrom(in, RuntimeSchema.getSchema(BattleInfo.class)))
				loader.battles.put(b.getBattleId(), b);
			in.close();
		} catch (Exception e) {
		}
		return loader;
	}

	/** Writes the battles the game knows, for SystemNotification once the game has left. */
	public static void save(List<BattleInfo> battles) {
		try {
			// Writes only to FileCache.cacheDir and replaces the whole file with the given list;
			// 512 bytes is the scratch buffer size for encoding.
			OutputStream out = new FileOutputStream(new File(FileCache.cacheDir, "battlelog_v1"));
			ProtostuffIOUtil.writeListTo(out, battles, RuntimeSchema.getSchema(BattleInfo.class), LinkedBuffer.allocate(512));
			out.close();
		} catch (Exception e) {
		}
	}

	public final Map getAll() {
		// Returns the live map, so changes made by callers show in this loader.
		return battles;
	}
}
