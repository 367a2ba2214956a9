package com.branelia.kingdoms.cache;

import android.content.Context;

import com.branelia.kingdoms.data.FileCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

/** The battle log the game keeps in the cache folder ("battlelog_v1": a serialized id -> BattleInfo map). */
public final class BattleInfoLoader {

	private Map battles = new HashMap();

	/** An empty log when the file is missing or unreadable; create is unused here. */
	public static BattleInfoLoader load(boolean create, Context context) {
		BattleInfoLoader loader = new BattleInfoLoader();
		File dir = FileCache.cacheDir != null ? FileCache.cacheDir : context.getExternalCacheDir();
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "battlelog_v1")));
			loader.battles = (Map) in.readObject();
			in.close();
		} catch (Exception e) {
		}
		return loader;
	}

	public final Map getAll() {
		return battles;
	}
}
