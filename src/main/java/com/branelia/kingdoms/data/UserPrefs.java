/*
 * Stores the account and download settings in one private SharedPreferences file. loadUser falls
 * back to the file cache when the stored account is invalid, and saveUser writes to both stores.
 */
package com.branelia.kingdoms.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.settings.GameConfig;

public final class UserPrefs {
	
	public static Account loadUser() {
		SharedPreferences sp = GameConfig.getActivityProxy().getContext().getSharedPreferences("com.branelia.kingdoms.sharedPreferences",Context.MODE_PRIVATE);
		Account account = new Account(0, "");
		if (sp != null) {
			account = new Account(sp.getInt("USERID", 0), sp.getString("PASSWORD", ""));
		}
		// fall back to the account held by the game when the stored one is not valid
		if (!account.isValid()) {
			account = GameConfig.getActivityProxy().getFileCache().loadUser();
		}
		return account;
	}
	
	public static Account loadUserFrom(Context context) {
		// Same read as loadUser, but with a caller-supplied context and no file cache fallback, so
		// an invalid stored account is returned as is.
		SharedPreferences sp = context.getSharedPreferences("com.branelia.kingdoms.sharedPreferences",Context.MODE_PRIVATE);
		Account account = new Account(0, "");
		if (sp != null) {
			account = new Account(sp.getInt("USERID", 0), sp.getString("PASSWORD", ""));
		}
		return account;
	}
	
	public static void saveDownloadPercent(final int percent) {
		SharedPreferences sp = GameConfig.getActivityProxy().getContext().getSharedPreferences("com.branelia.kingdoms.sharedPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("DOWNLOAD_PERCENT", percent);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	
	public static void saveDownloadConfig(final int first, final int second, final int third) {
		SharedPreferences sp = GameConfig.getActivityProxy().getContext().getSharedPreferences("com.branelia.kingdoms.sharedPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stored as comma-joined text, for example "1,5,20", which loadDownloadConfig splits back
		// into ints.
		editor.putString("DOWNLOAD_CONFIG", first + "," + second + "," + third);
		editor.commit();
	}
	
	public static void saveUser(final Account account) {
		SharedPreferences sp = GameConfig.getActivityProxy().getContext().getSharedPreferences("com.branelia.kingdoms.sharedPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// These are the same keys loadUser reads back into an Account. FIEF_COUNT is reset to 0 on
		// every save.
		editor.putInt("USERID", account.getCityId())
			.putString("PASSWORD", account.getBaseName())
			.putInt("FIEF_COUNT", 0)
			.commit();
		// Runs after the preferences commit, so both stores end up holding this account.
		GameConfig.getActivityProxy().getFileCache().saveUser(account);
	}
	
	public static int[] loadDownloadConfig() {
		SharedPreferences sp = GameConfig.getActivityProxy().getContext().getSharedPreferences("com.branelia.kingdoms.sharedPreferences",Context.MODE_PRIVATE);
		// With nothing saved, the default "0,0,0" gives {0, 0, 0], and a saved "1,5,20" gives {1,
		// 5, 20}. The array length follows the number of parts, and a non-numeric part makes
		// Integer.valueOf throw NumberFormatException.
		String str = sp.getString("DOWNLOAD_CONFIG", "0,0,0");
		String[] strArray = str.split(",");
		int[] intArray = new int[strArray.length];
		for (int i = 0; i < strArray.length; i++) {
			intArray[i] = Integer.valueOf(strArray[i]);
		}
		return intArray;
	}
	
}
