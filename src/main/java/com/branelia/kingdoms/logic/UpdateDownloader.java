/*
 * start() spawns a named thread whose run() streams the response body into update.apk in 8 KB
 * chunks. Each change in whole percent is saved through UserPrefs and sent to the listener.
 * Success and IOException each end with a single callback. All listener calls go through
 * ImageDownloader.post instead of being made directly from the download thread.
 */
package com.branelia.kingdoms.logic;

import android.util.Log;

import com.branelia.kingdoms.data.UserPrefs;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.thread.ImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new client (downloadUrl) to <filesDir>/update.apk off the UI thread, telling the
 * screen the percentage, the end, or the cancel when it fails.
 */
public final class UpdateDownloader implements Runnable {
	private final UpdateListener screen;

	public UpdateDownloader(UpdateListener screen) {
		this.screen = screen;
	}

	public void start() {
		new Thread(this, "UpdateDownloader").start();
	}

	@Override
	public void run() {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(GameConfig.downloadUrl).openConnection();
			// Is -1 when the server sends no length; then size > 0 fails and no progress is ever
			// reported.
			int size = c.getContentLength();
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(new File(GameConfig.getActivityProxy()
					.getContext().getFilesDir(), "update.apk"));
			byte[] buf = new byte[8192];
			int done = 0;
			// Starts at -1 so the first chunk always reports, even at 0 percent: 8192 of 2,000,000
			// bytes gives 819200 / 2000000 = 0.
			int percent = -1;
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				done += n;
				// done * 100L is computed as a long so that files above about 21 MB cannot
				// overflow int.
				if (size > 0 && done * 100L / size != percent)
					progress(percent = (int) (done * 100L / size));
			}
			out.close();
			in.close();
			ImageDownloader.getInstance().post(new Runnable() {
				public void run() {
					screen.onDownloadEnd();
				}
			});
		} catch (IOException e) {
			Log.w("UpdateDownloader", GameConfig.downloadUrl, e);
			ImageDownloader.getInstance().post(new Runnable() {
				public void run() {
					screen.onDownloadCancel();
				}
			});
		}
	}

	private void progress(final int percent) {
		UserPrefs.saveDownloadPercent(percent);
		ImageDownloader.getInstance().post(new Runnable() {
			public void run() {
				screen.onDownloadProgress(percent);
			}
		});
	}
}
