/*
 * Looks up a drawable resource by name through the activity proxy's context. It can remember the
 * result in a map so repeated calls for a kept name skip the resource search.
 */
package com.branelia.kingdoms.cache;

import android.graphics.drawable.Drawable;

import com.branelia.kingdoms.settings.GameConfig;

import java.util.HashMap;

/** Icons named by the tables, read from the drawable resources. */
public final class IconConfigCache extends CsvTable {

	private final HashMap drawables = new HashMap();

	public String getFileName() {
		return "icon_config.csv";
	}

	/** null for an unknown name; keep holds the drawable for later calls. */
	public final Drawable getDrawable(String name, boolean keep) {
		Drawable d = (Drawable) drawables.get(name);
		if (d == null) {
			// getIdentifier returns 0 when the app package has no drawable of that name, and that
			// case becomes null below.
			int id = GameConfig.getActivityProxy().getContext().getResources()
					.getIdentifier(name, "drawable", GameConfig.getActivityProxy().getContext().getPackageName());
			d = id == 0 ? null : GameConfig.getActivityProxy().getContext().getResources().getDrawable(id);
			// Only found drawables are stored, so a missing name is searched again on every call.
			if (keep && d != null) {
				drawables.put(name, d);
			}
		}
		return d;
	}
}
