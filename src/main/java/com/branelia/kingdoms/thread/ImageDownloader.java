/*
 * Holds one shared worker pool, a main-thread Handler and a per-view record of the newest loader.
 * start records a loader for its view and queues it on the pool. The loader can call download to
 * get a cached or newly fetched file, check isLatest before showing it, and use post to get back
 * to the UI thread. download writes to a temporary file and renames it, so the exists check only
 * ever sees finished files.
 */
package com.branelia.kingdoms.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.branelia.kingdoms.settings.GameConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images over HTTP into the app's files (<filesDir>/img) and runs the view loaders: their
 * work on two worker threads, their result on the UI thread, only for a view's newest loader.
 */
public final class ImageDownloader {
	private static final ImageDownloader instance = new ImageDownloader();
	/**
	 * Two threads, so at most two loaders run at once; the others wait in the pool's queue.
	 */
	private final ExecutorService workers = Executors.newFixedThreadPool(2);
	private final Handler ui = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys let a view that is gone be collected together with its entry; access is
	 * synchronized because the workers and the UI thread both use the map.
	 */
	private final Map<View, Object> latest = new WeakHashMap<View, Object>();

	public static ImageDownloader getInstance() {
		return instance;
	}

	/** Makes loader the view's newest, so older loaders of a reused row show nothing. */
	public void claim(View view, Object loader) {
		synchronized (latest) {
			latest.put(view, loader);
		}
	}

	public boolean isLatest(View view, Object loader) {
		synchronized (latest) {
			// Compares by identity, so only the exact loader object last claimed for this view
			// passes.
			return latest.get(view) == loader;
		}
	}

	/** Claims the view and runs the loader on a worker thread. */
	public void start(View view, Runnable loader) {
		claim(view, loader);
		// Claiming before queuing means the loader already counts as latest when it starts, unless
		// a newer claim has replaced it.
		workers.execute(loader);
	}

	public void post(Runnable r) {
		// Runs r on the main looper, whichever thread calls this.
		ui.post(r);
	}

	/** The copy of baseUrl+name in the cache folder (which the low-storage clean-up empties), fetched first when it is not there; null when that fails. */
	public File download(String name, String baseUrl) {
		File file = GameConfig.getActivityProxy().getFileCache().getFile((baseUrl + name).replaceAll("[^\\w.]", "_"));
		File dir = file.getParentFile();
		// A file present at the final name is complete, because downloads only reach that name
		// through the rename below.
		if (file.exists())
			return file;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + name).openConnection();
			// Timeouts are 10 s to connect and 20 s for each read.
			c.setConnectTimeout(10000);
			c.setReadTimeout(20000);
			// A response other than 200 writes nothing, so a later call tries again.
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			dir.mkdirs();
			// The temporary file sits in the same folder, so the rename stays within one file
			// system.
			File part = File.createTempFile("img", null, dir);
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			out.close();
			in.close();
			part.renameTo(file);
			return file;
		} catch (IOException e) {
			Log.w("ImageDownloader", baseUrl + name, e);
			return null;
		}
	}
}
