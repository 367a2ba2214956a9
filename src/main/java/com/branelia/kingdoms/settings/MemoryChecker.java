/*
 * Compares the available bytes of a storage path with a fixed 10 MiB threshold. StatFs does the
 * measuring, and a path it cannot read counts as having no space.
 */
package com.branelia.kingdoms.settings;

import android.os.Environment;
import android.os.StatFs;

/** Free-space checks for the image cache: the SD card when mounted, else internal storage. */
public final class MemoryChecker {
	/**
	 * 10L << 20 is 10 × 1048576 = 10485760 bytes.
	 */
	private static final long MIN_FREE = 10L << 20;

	public boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public boolean hasEnoughSpace() {
		return free(Environment.getExternalStorageDirectory().getPath()) >= MIN_FREE;
	}

	public static boolean hasEnoughMemory() {
		return free(Environment.getDataDirectory().getPath()) >= MIN_FREE;
	}

	private static long free(String path) {
		try {
			// getAvailableBytes counts only the blocks free to this app, not the raw free space.
			return new StatFs(path).getAvailableBytes();
		} catch (IllegalArgumentException e) {
			// A path that StatFs rejects counts as 0 bytes, so the checks report too little space
			// instead of throwing.
			return 0;
		}
	}
}
