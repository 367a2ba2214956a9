/*
 * Runs as a two-pass ImageDownloader job. The constructor shows the text at once with the markers
 * stripped. The first run() fills in the names and posts itself again, and the second run() writes
 * the named text only while this job is still the latest for the view.
 */
package com.branelia.kingdoms.loader;

import android.widget.TextView;

import com.branelia.kingdoms.thread.ImageDownloader;
import com.branelia.kingdoms.util.ViewUtil;

/** Rich log text whose i-th "<tile>" becomes the place name of centres[i], looked up off the UI thread. */
public final class LogText implements Runnable {
	private final long[] centres;
	private final TextView view;
	private String html;
	private boolean named;

	public LogText(long[] centres, TextView view, String html) {
		this.centres = centres;
		this.view = view;
		this.html = html;
		ViewUtil.setRichText(view, html.replace("<tile>", ""));
		ImageDownloader.getInstance().start(view, this);
	}

	@Override
	public void run() {
		if (!named) {
			// Markers are filled in order; centres beyond the last marker change nothing.
			for (long centre : centres)
				html = html.replaceFirst("<tile>", PositionLabel.placeName(centre, 2));
			named = true;
			ImageDownloader.getInstance().post(this);
		} else if (ImageDownloader.getInstance().isLatest(view, this))
			ViewUtil.setRichText(view, html);
	}
}
