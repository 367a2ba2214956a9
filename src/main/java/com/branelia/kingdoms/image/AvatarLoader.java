/*
 * Builds an ImageLoader for a player's avatar, keyed by the id text under GameConfig.iconUrl. The
 * constructors funnel into the String one, which sets the first entry of GameConfig.userIconIds on
 * the view before the loader is constructed.
 */
package com.branelia.kingdoms.image;

import android.view.View;

import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/** A player's avatar: the default icon at once, then the player's own picture (iconUrl + id) if the server has one. */
public final class AvatarLoader extends ImageLoader {
	public AvatarLoader(User player, View view) {
		// Passes a width and height of 0 to ImageLoader unchanged.
		this(player, view, 0, 0);
	}

	public AvatarLoader(User player, View view, float width, float height) {
		this(String.valueOf(player.getUserId()), view, width, height);
	}

	public AvatarLoader(String id, View view, float width, float height) {
		super(id, GameConfig.iconUrl, withDefault(view), width, height);
	}

	/**
	 * Static, so it can run inside the super call; it returns the same view it was given.
	 */
	private static View withDefault(View view) {
		ViewUtil.setImage(view, GameConfig.userIconIds[0]);
		return view;
	}
}
