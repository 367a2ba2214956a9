/*
 * Loads a guild's icon into an ImageView. It passes ImageLoader the guild id as the key,
 * GameConfig.guildIconUrl as the base, and a width and height of 0.
 */
package com.branelia.kingdoms.callback;

import android.widget.ImageView;

import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.protocol.GuildInfo;
import com.branelia.kingdoms.settings.GameConfig;

/** A guild's icon, guildIconUrl + guild id. */
public final class GuildIconLoader extends ImageLoader {
	/** Every caller passes true (scale to the view); the icon is then drawn at the view's size. */
	public GuildIconLoader(GuildInfo guild, ImageView view, boolean fit) {
		super(String.valueOf(guild.getId()), GameConfig.guildIconUrl, view, 0, 0);
		// FIT_XY stretches the icon to the view's bounds. Without fit, the view keeps its current
		// scale type.
		if (fit)
			view.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}
