/*
 * Base for picking a player icon from the gallery. It holds size and quality settings, a temporary
 * file and a Handler for subclasses, and requestCode matches results to the request.
 */
package com.branelia.kingdoms.ui;

import android.content.Intent;
import android.os.Handler;

import java.io.File;

/** Picks an image for the player's icon; the activity passes its results to handleResult. */
public abstract class PhotoTakerBase {
	/**
	 * The default request code that handleResult compares against.
	 */
	public static final int REQUEST_PICK = 3021;
	protected int maxSize;
	protected int cropSize;
	protected int minSize;
	protected int quality;
	protected int requestCode = REQUEST_PICK;
	protected File tmpFile;
	/**
	 * new Handler() binds to the looper of the thread building the object, so instances must be
	 * made on a thread that has a looper, such as the UI thread.
	 */
	protected final Handler handler = new Handler();

	public abstract void pickFromGallery();

	public abstract void handleResult(int resultCode, int requestCode, Intent data);
}
