/*
 * Puts a named image into a view in one of two ways, chosen at construction. A drawable bundled
 * with the app is set at once. Otherwise the loader hands itself to the ImageDownloader singleton,
 * which calls run twice: the first run downloads the file and posts the loader, and the second, on
 * the UI thread, decodes, optionally scales and shows it. The file field carries the state between
 * the two runs.
 */
package com.branelia.kingdoms.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.thread.ImageDownloader;
import com.branelia.kingdoms.util.ViewUtil;

import java.io.File;

/**
 * Shows the image of a name in a view, fire and forget: the app's drawable of that name if there
 * is one, else baseUrl+name (imgUrl by default) fetched off the UI thread and scaled to w x h px
 * when given. An ImageView shows it, any other view gets it as background.
 */
public class ImageLoader implements Runnable {
	private final String name;
	private final String baseUrl;
	private final View view;
	private final float width;
	private final float height;
	/**
	 * Null until the first run's download succeeds; whether it is set decides which phase run
	 * performs.
	 */
	private File file;

	public ImageLoader(String name, View view) {
		this(name, view, 0, 0);
	}

	public ImageLoader(String name, View view, float width, float height) {
		this(name, GameConfig.imgUrl, view, width, height);
	}

	protected ImageLoader(String name, String baseUrl, View view, float width, float height) {
		this.name = name;
		this.baseUrl = baseUrl;
		this.view = view;
		this.width = width;
		this.height = height;
		// A nonzero id means a bundled drawable exists; claim is still called with this loader
		// even though nothing is downloaded.
		int res = ViewUtil.drawableId(name);
		if (res != 0) {
			ImageDownloader.getInstance().claim(view, this);
			ViewUtil.setImage(view, res);
		} else
			ImageDownloader.getInstance().start(view, this);
	}

	/** On the worker: fetch, then again on the UI thread: decode and show (graphics calls stay on one thread). */
	@Override
	public void run() {
		ImageDownloader d = ImageDownloader.getInstance();
		if (file == null) {
			file = d.download(name, baseUrl);
			if (file != null)
				d.post(this);
		} else if (d.isLatest(view, this)) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap == null)
				return;
			// Both sizes must be positive, so the two-argument constructor keeps the decoded size;
			// the casts truncate, so 48.7 becomes 48 px.
			if (width > 0 && height > 0)
				bitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
			if (view instanceof ImageView)
				((ImageView) view).setImageBitmap(bitmap);
			else
				view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}
}
