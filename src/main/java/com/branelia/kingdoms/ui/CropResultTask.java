/*
 * A Runnable that saves the cropped image through PhotoTaker only when the request code matches
 * the taker's, the result is RESULT_OK and data is not null. Otherwise it does nothing.
 */
package com.branelia.kingdoms.ui;

import android.app.Activity;
import android.content.Intent;

/** Saves the cropped image once the gallery returns it. */
final class CropResultTask implements Runnable {
	final PhotoTaker taker;
	private final int requestCode;
	private final int resultCode;
	private final Intent data;

	CropResultTask(PhotoTaker taker, int requestCode, int resultCode, Intent data) {
		this.taker = taker;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public final void run() {
		// A cancelled pick, or a result meant for another request, is ignored here.
		if (requestCode == taker.requestCode && resultCode == Activity.RESULT_OK && data != null)
			PhotoTaker.saveCroppedBitmap(taker, data);
	}
}
