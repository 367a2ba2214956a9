/*
 * Reads and writes the app's private files by name through the Context, and keeps a shared cache
 * directory for downloaded files. getList is the line reader other code builds on: loadUser parses
 * the first line of the account file that saveUser writes, and FileIndex reads the vc list through
 * it. The clear methods delete files, so later reads find nothing.
 */
package com.branelia.kingdoms.data;

import android.content.Context;
import android.util.Log;

import com.branelia.kingdoms.cache2.Account;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's files: the table block files and lists in the private folder (extracted from
 * res/raw/data), and the external cache folder for images and logs.
 */
public final class FileCache {

	/**
	 * Static and replaced by each constructor, so it names the folder of the most recently created
	 * FileCache.
	 */
	public static File cacheDir;
	private final Context context;

	public FileCache(Context context) {
		this.context = context;
		// Falls back to the internal cache folder when external storage gives no folder.
		cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
	}

	public byte[] read(String name) throws IOException {
		// Opens the private file by name; a missing file throws FileNotFoundException to the
		// caller.
		InputStream in = context.openFileInput(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies in 4096-byte chunks until read returns -1, so a file of any size comes back
		// whole.
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** The lines of a private list file; empty when it does not exist. */
	public List getList(String name) {
		List list = new ArrayList();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(name), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Blank and whitespace-only lines are dropped, and the lines that are kept are not
				// trimmed.
				if (line.trim().length() != 0) {
					list.add(line);
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			// A read error yields an empty list rather than the lines read so far.
			list.clear();
		}
		return list;
	}

	/** The account copy kept beside the preferences ("account": "id,name"); id 0 when none. */
	public Account loadUser() {
		List lines = getList("account");
		if (lines.isEmpty()) {
			return new Account(0, "");
		}
		// The limit of 2 keeps commas inside the name: "12,North,East" gives id 12 and name
		// "North,East". A non-numeric id throws NumberFormatException.
		String[] f = lines.get(0).toString().split(",", 2);
		return new Account(Integer.parseInt(f[0]), f.length > 1 ? f[1] : "");
	}

	public void saveUser(Account user) {
		try {
			// MODE_PRIVATE replaces the file, so only the latest account is kept, in the id,name
			// form that loadUser reads back. A write error is only logged.
			OutputStream out = context.openFileOutput("account", Context.MODE_PRIVATE);
			out.write((user.getCityId() + "," + user.getBaseName()).getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.e("FileCache", "saveUser", e);
		}
	}

	public File getFile(String name) {
		// Only builds the path; the file is not created.
		return new File(cacheDir, name);
	}

	public boolean deleteFile(File dir, String name) {
		return new File(dir, name).delete();
	}

	/** Deletes the downloaded images in the cache folder (ImageDownloader keeps each under its URL, with or without an extension). */
	public void clearImages() {
		// Deletes every entry directly in cacheDir, whatever its name, without descending into
		// folders.
		File[] files = cacheDir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	/** Deletes the block files and their index, so the next start extracts res/raw/data again. */
	public void clearConfig() {
		// Deletes the private files that DigitFileNameFilter accepts, then the vc index itself.
		String[] names = context.getFilesDir().list(new DigitFileNameFilter(this));
		for (int i = 0; names != null && i < names.length; i++) {
			context.deleteFile(names[i]);
		}
		context.deleteFile("vc");
	}
}
