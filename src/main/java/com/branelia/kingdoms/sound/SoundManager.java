/*
 * Plays short sound resources through one lazily created SoundPool. Sample ids are cached in a map
 * by resource id, and the listener plays each sample once its load finishes.
 */
package com.branelia.kingdoms.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import com.branelia.kingdoms.settings.GameConfig;

import java.util.HashMap;
import java.util.Map;

/** Short effects from res/raw; each sound is loaded on its first play and kept. */
public final class SoundManager implements SoundPool.OnLoadCompleteListener {
	private static SoundPool pool;
	/**
	 * Maps a raw resource id to the sample id SoundPool returned for it; entries are never
	 * removed.
	 */
	private static final Map<Integer, Integer> loaded = new HashMap<Integer, Integer>();

	public static synchronized void play(int res) {
		if (pool == null) {
			// At most 4 streams play at once on the music stream; the last argument, 0, is the
			// sample-rate quality.
			pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			pool.setOnLoadCompleteListener(new SoundManager());
		}
		Integer id = loaded.get(res);
		if (id == null)
			loaded.put(res, pool.load(GameConfig.getActivityProxy().getContext(), res, 1));
		else
			pool.play(id, 1f, 1f, 0, 0, 1f);
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int id, int status) {
		// Status 0 means the load succeeded; a failed load plays nothing.
		if (status == 0)
			soundPool.play(id, 1f, 1f, 0, 0, 1f);
	}
}
