/*
 * Works as the same two-pass ImageDownloader job as LogText. The first run() resolves the name
 * through placeName() and reposts itself, and the second run() sets the name on the label only if
 * this job is still the latest for the view. placeName() reverse-geocodes the point with the
 * Chinese locale and falls back to tile coordinates.
 */
package com.branelia.kingdoms.loader;

import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.thread.ImageDownloader;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Shows the place name of a map point in a label; the lookup runs off the UI thread. */
public final class PositionLabel implements Runnable {
	private final TextView view;
	private final long centre;
	private final int parts;
	private String name;

	/** centre: geo units of 4 arc-seconds, longitude in the high half, latitude in the low. */
	public PositionLabel(TextView view, Long centre, byte parts) {
		this.view = view;
		this.centre = centre;
		this.parts = parts;
		ImageDownloader.getInstance().start(view, this);
	}

	@Override
	public void run() {
		// placeName() never returns null, so a null name marks the first pass.
		if (name == null) {
			name = placeName(centre, parts);
			ImageDownloader.getInstance().post(this);
		} else if (ImageDownloader.getInstance().isLatest(view, this))
			view.setText(name);
	}

	/** The first parts of province, city and district, or "(x,y)" of the tile when unknown. */
	static String placeName(long centre, int parts) {
		// Unpacks the two halves and converts them to degrees. For example, x = 27000 becomes
		// 27000 × 4 / 3600 = 30.0 degrees of longitude.
		int x = (int) (centre >> 32);
		int y = (int) centre;
		try {
			List<Address> found = new Geocoder(GameConfig.getActivityProxy().getContext(),
					Locale.CHINA).getFromLocation(y * 4 / 3600.0, x * 4 / 3600.0, 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				String[] names = { a.getAdminArea(), a.getLocality(), a.getSubLocality() };
				StringBuilder s = new StringBuilder();
				// parts caps how many of the three names are taken, and null names are skipped.
				// With parts 2 the result is province then city. An empty result falls through to
				// the tile.
				for (int i = 0; i < parts && i < names.length; i++)
					if (names[i] != null)
						s.append(names[i]);
				if (s.length() > 0)
					return s.toString();
			}
		} catch (IOException | IllegalArgumentException e) {
			// no geocoder service, or a point off the globe (the holy cities): the tile is shown instead
		}
		// One tile spans 250 units, and integer division gives the tile, so x = 27000 is tile
		// column 108.
		return "(" + x / 250 + "," + y / 250 + ")";
	}
}
