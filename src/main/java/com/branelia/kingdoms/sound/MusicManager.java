/*
 * Plays one looping music resource at a time through a single MediaPlayer. play always stops and
 * releases the previous player before it creates the next one, and both methods synchronize on the
 * one instance so they do not overlap.
 */
package com.branelia.kingdoms.sound;

import android.media.MediaPlayer;

import com.branelia.kingdoms.settings.GameConfig;

/** The looping background music; one track at a time. */
public final class MusicManager {
	private static final MusicManager instance = new MusicManager();
	private MediaPlayer player;

	public static MusicManager getInstance() {
		return instance;
	}

	public synchronized void play(int res) {
		stop();
		// MediaPlayer.create returns null when the resource cannot be opened; then nothing plays
		// and player stays null.
		player = MediaPlayer.create(GameConfig.getActivityProxy().getContext(), res);
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			// The player is released, not only stopped, and the reference is cleared, so a second
			// stop does nothing.
			player.release();
			player = null;
		}
	}
}
