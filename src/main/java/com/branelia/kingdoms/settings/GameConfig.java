/*
 * Holds process-wide static game settings and device state. initialize stores the host, wraps it
 * in a dynamic proxy, loads the config resource with system-property overrides, derives server
 * URLs, caches name arrays and display metrics, calls Startup.run and creates an AES key. The
 * other helpers read the stored host or properties, so they need initialize (or loadConfig, for
 * the property getters) to have run first. They cover the subscriber id, the active network,
 * resource string arrays addressed by number, MainActivity fields, extracting a bundled zip, and
 * server-adjusted time. release clears the host and proxy again.
 */
package com.branelia.kingdoms.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.proxy.HostInvocationHandler;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Key;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class GameConfig {

	/**
	 * Name lists filled by initialize from string-array resources and read 1-based through
	 * getStringAt.
	 */
	public static String[] sexNames;
	public static String[] provinceNames;
	public static String[] marriageNames;
	public static String[] styleNames;
	public static String[] bloodNames;
	public static String[] generationNames;
	public static String[] ageNames;
	public static String gameId;
	public static IvParameterSpec ivSpec;
	public static SecretKeySpec cipherKey;
	public static SecretKeySpec aesKey;
	public static SecretKeySpec secondaryKey;
	public static Key signingKey;
	public static byte[] keyBytes;
	public static long lastFetchTime;
	/**
	 * Null until loadConfig or initialize runs, and the property getters read it without a check.
	 */
	private static Properties configProps;
	public static int densityDpi;
	public static int screenWidth;
	public static int screenHeight;
	public static int screenHeightPx;
	public static float density;
	public static float scaledDensity;
	public static long lastUpdateTime;
	public static int clientType;
	public static int usageMode;
	public static int bindChannel;
	public static String resourceBaseUrl;
	public static String versionUrl;
	public static String noticeUrl;
	public static String imgUrl;
	public static String soundUrl;
	public static String iconUrl;
	public static String guildIconUrl;
	public static String downloadUrl;
	public static String uploadUrl;
	public static String statUrl;
	public static String crashUrl;
	public static String snsUrl;
	public static String rechargeUrl;
	/**
	 * Set by initialize; release clears both this and the proxy only when it is given this same
	 * host.
	 */
	private static ActivityHost activity = null;
	private static ActivityHost activityProxy = null;
	// first of the consecutive string-array resource ids addressed by index
	private static final int ARRAY_RES_ID = R.array.city_1;
	/**
	 * Milliseconds added to the local clock by both time getters, so an offset of 5000 makes
	 * server time 5 s ahead.
	 */
	public static long serverTimeOffset = 0;
	public static int appVersion = 0;
	public static Integer[] userIconIds = new Integer[]{R.drawable.user_icon_1, R.drawable.user_icon_2};
	public static int defaultIconSize = 48;
	public static int soulRewardState = -1;
	public static int pendingEvent = 0;
	public static int heroRewardState = 0;

	/**
	 * Looks the array up through getStringArrayById and indexes it 1-based: index 1 gives arr[0].
	 * An arrId of 0, an unresolvable array, or an index of 0 or past the end all give "".
	 */
	public static String getArrayItemByIndex(int index, int arrId) {
		if (arrId == 0)
			return "";
		String[] arr = getStringArrayById(arrId);
		index--;
		if (arr != null && index >= 0 && index < arr.length)
			return arr[index];
		else
			return "";
	}

	/**
	 * Same 1-based rule as getArrayItemByIndex, but arr must not be null.
	 */
	public static String getStringAt(int index, String[] arr) {
		index--;
		if (index >= 0 && index < arr.length)
			return arr[index];
		else
			return "";
	}

	/**
	 * Returns null for a key absent from both the resource and the overrides.
	 */
	public static String getConfigValue(String key) {
		return configProps.getProperty(key);
	}

	/**
	 * A failed read is only printed, and the system-property overlay still runs on whatever was
	 * loaded.
	 */
	public static void loadConfig(Context context) {
		configProps = new Properties();
		try (InputStream config = context.getResources().openRawResource(R.raw.config)) {
			configProps.load(config);
		} catch (Exception e) {
			e.printStackTrace();
		}
		overlaySystemProperties();
	}

	// System properties kingdoms.<key> replace config values (tests point the servers at stand-ins)
	private static void overlaySystemProperties() {
		// substring(9) strips the nine-character prefix, so kingdoms.resUrl replaces resUrl;
		// running after the load lets overrides win.
		for (String k : System.getProperties().stringPropertyNames())
			if (k.startsWith("kingdoms."))
				configProps.setProperty(k.substring(9), System.getProperty(k));
	}

	public static void initialize(ActivityHost activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		GameConfig.activity = activity;
		HostInvocationHandler handler = new HostInvocationHandler(activity);
		// The proxy implements only the interfaces declared directly by the host's own class and
		// routes each call through HostInvocationHandler.
		GameConfig.activityProxy = (ActivityHost) Proxy.newProxyInstance(
				activity.getClass().getClassLoader(), activity.getClass().getInterfaces(), handler);
		Context context = activity.getContext();
		configProps = new Properties();
		try (InputStream config = context.getResources().openRawResource(R.raw.config)) {
			configProps.load(config);
		} catch (Exception e) {
			e.printStackTrace();
		}
		overlaySystemProperties();
		// useFor, bindChannel and clientType must be present and numeric or Integer.valueOf
		// throws; snsUrl, resUrl and rechargeUrl must be present for trim.
		usageMode = Integer.valueOf(configProps.getProperty("useFor"));
		bindChannel = Integer.valueOf(configProps.getProperty("bindChannel"));
		snsUrl = configProps.getProperty("snsUrl").trim();
		resourceBaseUrl = configProps.getProperty("resUrl").trim();
		// Most URLs are resUrl plus a relative path: resUrl r/ with versionUrl v.txt gives
		// r/v.txt. downloadUrl, snsUrl and rechargeUrl are used as given.
		versionUrl = resourceBaseUrl + configProps.getProperty("versionUrl");
		noticeUrl = resourceBaseUrl + configProps.getProperty("noticeUrl");
		imgUrl = resourceBaseUrl + configProps.getProperty("imgUrl");
		soundUrl = resourceBaseUrl + configProps.getProperty("soundUrl");
		iconUrl = resourceBaseUrl + configProps.getProperty("iconUrl");
		guildIconUrl = resourceBaseUrl + configProps.getProperty("guildIconUrl");
		downloadUrl = configProps.getProperty("downloadUrl");
		uploadUrl = resourceBaseUrl + configProps.getProperty("uploadUrl");
		statUrl = resourceBaseUrl + configProps.getProperty("statUrl");
		crashUrl = resourceBaseUrl + configProps.getProperty("crashUrl");
		rechargeUrl = configProps.getProperty("rechargeUrl").trim();
		gameId = configProps.getProperty("gameId");
		sexNames = activity.getResources().getStringArray(R.array.sex);
		provinceNames = activity.getResources().getStringArray(R.array.province);
		marriageNames = activity.getResources().getStringArray(R.array.marriage);
		styleNames = activity.getResources().getStringArray(R.array.style);
		bloodNames = activity.getResources().getStringArray(R.array.blood);
		generationNames = activity.getResources().getStringArray(R.array.generation);
		ageNames = activity.getResources().getStringArray(R.array.age);
		densityDpi = dm.densityDpi;
		// density is relative to 160 dpi and scaledDensity to 240 dpi: 320 dpi gives 2.0 and about
		// 1.333.
		density = densityDpi / 160f;
		screenWidth = dm.widthPixels;
		screenHeightPx = screenHeight = dm.heightPixels;
		scaledDensity = (float) (densityDpi) / 240f;
		clientType = Integer.valueOf(configProps.getProperty("clientType"));
		// Runs only after every field above has been assigned.
		Startup.run();
		try {
			// A new random 128-bit key is made on each call; if generation throws, aesKey keeps
			// its earlier value.
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			kgen.init(128);
			aesKey = (SecretKeySpec) kgen.generateKey();
		} catch (Exception ex) {
		}
	}

	/**
	 * True when the subscriber id starts with 460 and its next two digits are 00, 02 or 07. For
	 * example, 46002… gives nc 02 and true. Other 460 ids fall back to whether the active network
	 * subtype is GPRS, and ids shorter than five characters or with another prefix give false.
	 */
	public static boolean isChinaMobileGprsNetwork() {
		boolean b = false;
			String imsi = GameConfig.getSubscriberId();
			if (imsi.length() < 5)
				b = false;
			else if (!imsi.startsWith("460"))
				b = false;
			else {
				// Characters at positions 3 and 4, just after the three-digit prefix.
				String nc = imsi.substring(3, 5);
				if ("00".equals(nc) || "02".equals(nc) || "07".equals(nc))
					b = true;
				else
				{
					ConnectivityManager cm =
							(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
					b =
							activeNetInfo != null && "GPRS".equalsIgnoreCase(activeNetInfo.getSubtypeName());
				}
			}
		return b;
	}

	/**
	 * Resource ids are counted from ARRAY_RES_ID, so id 1 is city_1 and id 2 the next id, which
	 * relies on consecutive ids. An id of 0 or any lookup exception yields null.
	 */
	public static String[] getStringArrayById(int id) {
		String[] arr = null;
		try {
			if (id != 0)
				arr = activity.getResources().getStringArray(ARRAY_RES_ID + id - 1);
		} catch (Exception ex) {
		}
		return arr;
	}

	public static int getIntConfigValue(String key) {
		String value = configProps.getProperty(key);
		// Throws NumberFormatException when the key is missing or not an integer.
		return Integer.valueOf(value);
	}

	/**
	 * Same prefix check as isChinaMobileGprsNetwork, with network code 03 or a CDMA-prefixed
	 * subtype name; any exception leaves false.
	 */
	public static boolean isChinaTelecomCdmaNetwork() {
		boolean b = false;
		try {
			String imsi = GameConfig.getSubscriberId();
			if (imsi.length() < 5)
				b = false;
			else if (!imsi.startsWith("460"))
				b = false;
			else {
				String nc = imsi.substring(3, 5);
				if ("03".equals(nc))
					b = true;
				else {
					ConnectivityManager cm =
							(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
					b = activeNetInfo != null && activeNetInfo.getSubtypeName().startsWith("CDMA");
				}
			}
		} catch (Exception ex) {
		}
		return b;
	}
	
	/**
	 * Reads a field declared on MainActivity from the stored host, bypassing access checks. Any
	 * failure, such as a missing field or a host of another class, yields null.
	 */
	public static Object getActivityField(String fieldName) {
		Field f;
		Object o = null;
		try {
			f = MainActivity.class.getDeclaredField(fieldName);
			f.setAccessible(true);
			o = f.get(activity);
		} catch (Exception ex) {
		}
		return o;
	}

	public static String getSubscriberId() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = null;
		try {
			imsi = tm.getSubscriberId();
		} catch (Exception ex) {
		}
		// A null, blank or unreadable id becomes "", so callers can take length() without a null
		// check.
		return imsi == null || imsi.trim().length() == 0 ? "" : imsi;
	}

	/**
	 * Null when there is no active network or it is not connected.
	 */
	public static String getActiveNetworkTypeName() {
		ConnectivityManager cm =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		String typeName = null;
		if (activeNetInfo != null && activeNetInfo.isConnected())
			typeName = activeNetInfo.getTypeName();
		return typeName;
	}

	public static String getNetworkTypeDetail() {
		ConnectivityManager cm =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		String typeName = null;
		// Wi-Fi reports its type name; other connections report the subtype name instead.
		if (activeNetInfo != null && activeNetInfo.isConnected())
			if ("WIFI".equals(activeNetInfo.getTypeName()))
				typeName = activeNetInfo.getTypeName();
			else
				typeName = activeNetInfo.getSubtypeName();
		return typeName;
	}

	/**
	 * Null before initialize and after release.
	 */
	public static ActivityHost getActivityProxy() {
		return activityProxy;
	}

	/** The game has stopped: SystemNotification, which sleeps while there is a proxy, may notify again. */
	public static void release(ActivityHost activity) {
		// The identity check stops an older host's release from clearing a newer registration.
		if (GameConfig.activity == activity)
			GameConfig.activity = activityProxy = null;
	}


	/**
	 * Extraction runs only when the file cache list vc is null or empty. Each zip entry is written
	 * to an app file named after the entry in mode 0, replacing an existing file, and an
	 * IOException is logged and ends the loop.
	 */
	public static void extractDataFiles() {
		List<?> list = activity.getFileCache().getList("vc");
		if (list == null || list.size() == 0) {
			try (ZipInputStream zipInputStream = new ZipInputStream(
					activity.getContext().getResources().openRawResource(R.raw.data))) {
				ZipEntry zipEntry;
				byte[] buffer = new byte[4 * 1024];
				int len;
				while ((zipEntry = zipInputStream.getNextEntry()) != null) {
					try (BufferedOutputStream bufferedOutputStream =
							new BufferedOutputStream(activity.getContext().openFileOutput(zipEntry.getName(), 0))) {
						while ((len = zipInputStream.read(buffer)) != -1)
							bufferedOutputStream.write(buffer, 0, len);
					}
					// Closing the entry positions the stream for getNextEntry.
					zipInputStream.closeEntry();
				}
			} catch (IOException e) {
				Log.e("TAG", e.getMessage(), e);
			}
		}
	}


	public static long getServerTimeMillis() {
		return System.currentTimeMillis() + GameConfig.serverTimeOffset;
	}

	public static int getServerTimeSeconds() {
		// Truncates to whole seconds as an int.
		return (int) ((System.currentTimeMillis() + GameConfig.serverTimeOffset) / 1000);
	}

	/**
	 * Reads the version code through the proxy's activity; an unknown package gives 0.
	 */
	public static int getAppVersionCode() {
		int versionCode = 0;
		try {
			versionCode = activityProxy.getActivity().getPackageManager()
					.getPackageInfo(activityProxy.getActivity().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static String getGameId() {
		return gameId;
	}
}
