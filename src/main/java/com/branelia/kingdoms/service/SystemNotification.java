/*
 * A background service whose worker thread loops until onDestroy clears running and interrupts it.
 * When the game's activity proxy is absent and the time falls inside the user's notify window, a
 * pass can post several notifications. These are a one-time 3-day inactivity reminder, a new
 * client version notice, the newest tray message since login, and battle alerts from cached
 * BattleInfo and level-7 tray messages. Each pass ends by sleeping 5 minutes, or 24 hours once the
 * last login is more than 7 days old. Login time, time offset and notify settings are read from
 * SharedPreferences.
 */
package com.branelia.kingdoms.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.BattleInfoLoader;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.message.TrayRequest;
import com.branelia.kingdoms.message.TrayResponse;
import com.branelia.kingdoms.message.OpenSessionRequest;
import com.branelia.kingdoms.message.OpenSessionResponse;
import com.branelia.kingdoms.net.NetworkClient;
import com.branelia.kingdoms.protocol.DataType;
import com.branelia.kingdoms.protocol.TrayMessage;
import com.branelia.kingdoms.protocol.MessageContent;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.data.UserPrefs;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.BattleStateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SystemNotification extends Service implements Runnable {

	boolean enabled = true;
	private Handler handler;

	/**
	 * Set after the 3-day reminder, so that reminder appears at most once per service instance.
	 */
	private boolean loginNotified = false;

	private NetworkClient network;
	/**
	 * Starts at zero, so the first fetch always opens a session.
	 */
	private long lastSyncTime;
	/**
	 * Loaded once on first use. Entries that triggered an alert are removed so they never alert
	 * again.
	 */
	private Map battleInfos;
	/**
	 * Volatile because onDestroy writes it on a different thread from the worker that reads it.
	 */
	private volatile boolean running = true;
	private Thread worker;
	/**
	 * beginTime, endTime, now and midnight are only used as scratch values inside inNotifyTime.
	 */
	private Date beginTime;
	private Date endTime;
	private Date now;
	private Date midnight;

	/**
	 * Looks up the icon among the app's drawables with any extension stripped ("icon.png" becomes
	 * "icon"), and falls back to "icon" when getIdentifier returns 0. The posted notification
	 * opens MainActivity. Posting again with the same notificationId replaces the earlier
	 * notification, so the version, message and battle alerts, which all use 10001, overwrite one
	 * another.
	 */
	private void showNotification(String iconName, String title, String text,
			int notificationId) {

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Resources r = getResources();
		String defType = "drawable";
		int index = iconName.indexOf(".");
		if (index != -1) {
			iconName = iconName.substring(0, index);
		}
		String resourceName = getPackageName() + ":" + defType + "/" + iconName;
		int iconId = r.getIdentifier(resourceName, null, null);
		if (iconId == 0) {
			resourceName = getPackageName() + ":" + defType + "/icon";
			iconId = r.getIdentifier(resourceName, null, null);
		}
		long when = System.currentTimeMillis();

		// The channel is created on every call before posting to "game"; creating it again with
		// the same id does not add a second channel.
		manager.createNotificationChannel(new NotificationChannel("game", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

		Context context = this;
		Intent notificationIntent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, "game").setSmallIcon(iconId)
				.setContentTitle(title).setContentText(text).setWhen(when).setContentIntent(contentIntent).build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击清除通知
		notification.defaults |= Notification.DEFAULT_SOUND;//发出声音
		manager.notify(notificationId, notification);
	}

	/**
	 * Returns true unless NOTICETTING is "TIMING" and the current time lies outside BEGINTIME to
	 * ENDTIME. The current time is formatted and reparsed with the same TIME_FORMAT as the stored
	 * bounds, so both sides compare on the same basis. Both bounds are exclusive, and a parse
	 * failure falls through to true.
	 */
	private boolean inNotifyTime() {
		SharedPreferences settings = getSharedPreferences(
				"com.branelia.kingdoms.sharedPreferences", MODE_PRIVATE);
		String notifyMode = "";
		if (settings != null) {
			notifyMode = settings.getString("NOTICETTING", "OPEN");
		}
		if (!"TIMING".equals(notifyMode)) {
			return true; // 直接提醒
		}
		try {
			// 获取手机当前时间
			now = DateFormats.TIME_FORMAT
					.parse(DateFormats.TIME_FORMAT.format(new Date(System
							.currentTimeMillis())));
			// 获取我们预设置的时间段
			SharedPreferences prefs = getSharedPreferences(
					"com.branelia.kingdoms.sharedPreferences", MODE_PRIVATE);
			String[] times = new String[2];
			if (prefs != null) {
				times[0] = prefs.getString("BEGINTIME", "8:00");
				times[1] = prefs.getString("ENDTIME", "20:00");
			}

			beginTime = DateFormats.TIME_FORMAT.parse(times[0]);
			endTime = DateFormats.TIME_FORMAT.parse(times[1]);

			if (beginTime.before(endTime)) {
				// 提醒开始小时小于结束小时
				if (now.after(beginTime)
						&& now.before(endTime)) {
					return true; // 直接提醒

				} else { // 不在设定提醒时间
					return false; // 不提醒
				}
			} else { // 提醒开始小时不小于结束小时

				// When begin is not before end, the window wraps midnight. With 22:00 to 6:00,
				// both 23:00 and 05:00 notify, but 12:00 does not.
				midnight = DateFormats.TIME_FORMAT.parse("24:00");

				if (now.after(beginTime)
						&& now.before(midnight)) { // 在提醒开始时间后面，以及24点前面

					return true; // 直接提醒

				} else {
					if (now.before(endTime)) { // 在0点后面，以及提醒结束时间前面

						return true; // 直接提醒

					} else {
						return false;// 不提醒
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	// 距上次登录是否已超过指定天数
	private boolean isLoginExpired(int days) {
		SharedPreferences prefs = getSharedPreferences(
				"com.branelia.kingdoms.farms", MODE_PRIVATE);

		long loginTime = 0;
		if (prefs != null) {
			loginTime = prefs.getLong("loginTime", 0);
		}

		boolean result = false;
		if (loginTime != 0) {
			long timeOffset = 0;
			prefs = getSharedPreferences("com.branelia.kingdoms.farms",
					MODE_PRIVATE);
			if (prefs != null) {
				timeOffset = prefs.getLong("timeOffset", 0);
			}
			long curTime = System.currentTimeMillis() + timeOffset;
			if ((curTime - loginTime) > 86400 * 1000 * days) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns null when no player is saved (cityId 0 and a blank base name), and callers then skip
	 * the message and battle checks. Otherwise it sets GameState.playerData and requests tray
	 * data. A GameException leaves the empty list in place.
	 */
	private List fetchMessages() {
		List messages = new ArrayList();
		Account savedPlayer = UserPrefs.loadUserFrom(this);
		if (savedPlayer.getCityId() == 0
				&& ((null == savedPlayer.getBaseName()) || (0 == savedPlayer
						.getBaseName().trim().length()))) {
			return null;
		}

		GameState.playerData = savedPlayer;
		try {
			if (null == network) {
				network = new NetworkClient();
			}
			// 距上次同步超过一天时先同步用户数据
			if (System.currentTimeMillis() - lastSyncTime > 24 * 60 * 60 * 1000) {
				network.open();
				OpenSessionResponse res = new OpenSessionResponse();
				network.send(new OpenSessionRequest(), res);
				// The session id and key from the reply are stored on the client so the tray
				// request below is sent within that session.
				network.setSession(res.getSessionId(), res.getSessionKey());
				lastSyncTime = System.currentTimeMillis();
			}

			TrayRequest r = new TrayRequest(
					DataType.STATIC_USER_DATA_TYPE_TRAY, 0, 1);
			TrayResponse response = new TrayResponse();
			network.send(r, response);
			messages = response.getMessages();
		} catch (GameException e) {
		}
		return messages;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		running = true;
		// running is set to true before the worker starts, so the loop does not exit immediately
		// if the service is created again.
		worker = new Thread(this);
		worker.start();
	}

	@Override
	public void onDestroy() {
		running = false;
		// interrupt wakes the worker from its sleep. The exception is caught inside the loop,
		// which then sees running false and stops.
		worker.interrupt();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {
		while (running) {
			try {
				// 如果程序已经运行 不提醒
				if (null != GameConfig.getActivityProxy()) {
					// While the game runs, polling backs off to once a day after 7 days without a
					// login and is otherwise every 5 minutes; every path in the loop uses this
					// same back-off.
					if (isLoginExpired(7)) {
						Thread.sleep(1000 * 60 * 60 * 24);
						continue;
					}
					Thread.sleep(5 * 60 * 1000);
					continue;
				}

				if (!inNotifyTime()) { // 不在设定时间提醒
					if (isLoginExpired(7)) {
						Thread.sleep(1000 * 60 * 60 * 24);
						continue;
					}

					Thread.sleep(5 * 60 * 1000);
					continue;
				}

				// 读取配置文件
				GameConfig.loadConfig(this);

				// 3天未登录提醒
				if (isLoginExpired(3) && !loginNotified) {
					showNotification("icon", getResources().getString(
							R.string.SystemNotification_checkLogin_1), CsvParser
							.format(getResources().getString(
									R.string.SystemNotification_checkLogin_2),
									new String[] { String.valueOf(3) }), 10002);
					loginNotified = true;
				}

				// 程序更新检测
				int clientVersion = 0;
				// Any failure here (network, JSON, config or package lookup) is logged, and the
				// pass moves on to messages.
				try {
					String versionUrl = GameConfig.getConfigValue("resUrl").trim()
							+ GameConfig.getConfigValue("versionUrl").trim();

					// Entries are matched on "c" against clientType, and the first match's "cur"
					// is used. If nothing matches, clientVersion stays 0 and no update notice is
					// posted.
					JSONArray array = NetworkClient.fetchJson(versionUrl).getJSONArray(
							"client");
					for (int j = 0; j < array.length(); j++) {
						if (array.getJSONObject(j).getInt("c") == GameConfig
								.getIntConfigValue("clientType")) {
							clientVersion = array.getJSONObject(j).getInt(
									"cur");
							break;
						}
					}

					PackageManager pkManager = getPackageManager();
					PackageInfo packInfo = pkManager.getPackageInfo(
							getPackageName(), 0);

					if (packInfo.versionCode < clientVersion) {
						showNotification("icon", getResources().getString(
								R.string.SystemNotification_checkVersion_1),
								getResources().getString(
										R.string.SystemNotification_checkVersion_2),
								10001);
					}
				} catch (Exception e) {
					Log.e(getClass().getSimpleName(), e.getMessage(), e);
				}
				// 消息提醒
				List messages = fetchMessages();
				if (null != messages) {
					SharedPreferences prefs = getSharedPreferences(
							"com.branelia.kingdoms.farms", MODE_PRIVATE);

					long loginTime = 0;
					if (prefs != null) {
						loginTime = prefs.getLong("loginTime", 0);
					}

					TrayMessage targetMsg = null;
					// 取登录之后最后一条有内容的消息
					int since = (int) ((loginTime / 1000) + 30);

					// since is the login time in seconds plus 30, so messages within 30 s of login
					// are skipped; for example, loginTime 1,000,000 ms gives 1030. targetMsg is
					// overwritten on every hit, so the last qualifying message in list order wins.
					for (Iterator iterator = messages.iterator(); iterator
							.hasNext();) {
						TrayMessage message = (TrayMessage) iterator.next();
						String name = message.getName();
						if (null == name || 0 == name.trim().length()
								|| message.getTime() <= since) {
							continue;
						}
						targetMsg = message;
					}
					if (null != targetMsg) {
						// Level 5 selects the checkMsg_1 title and any other level checkMsg_2; the
						// message name becomes the body.
						int level = targetMsg.getLevel();
						showNotification(
								"icon",
								(level == 5) ? getResources()
										.getString(
												R.string.SystemNotification_checkMsg_1)
										: getResources()
												.getString(
														R.string.SystemNotification_checkMsg_2),
								targetMsg.getName(), 10001);
					}
				}
				// 战争消息
				if (null != messages) {
					Account savedPlayer = UserPrefs
							.loadUserFrom(SystemNotification.this);
					// Repeats the saved-player check against a fresh load. If it fails, the pass
					// sleeps with the usual back-off and the continue skips the final sleep.
					if (savedPlayer.getCityId() == 0
							&& ((null == savedPlayer.getBaseName()) || (0 == savedPlayer
									.getBaseName().trim().length()))) {
						if (isLoginExpired(7)) {
							Thread.sleep(1000 * 60 * 60 * 24);
						} else {
							Thread.sleep(5 * 60 * 1000);
						}
						continue;
					}

					GameState.playerData = savedPlayer;
					if (null == battleInfos) {
						battleInfos = BattleInfoLoader.load(false,
								SystemNotification.this).getAll();
					}

					Iterator it = battleInfos.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						BattleInfo battle = (BattleInfo) entry.getValue();
						int state = battle.getState();
						// Only state 2 is refined through BattleStateUtil using the battle's
						// value; other states are used as stored.
						if (battle.getState() == 2) {
							state = BattleStateUtil.getBattleState(
									battle.getState(),
									battle.getValue());
						}

						// As owner the alert fires on state 3, and as target on state 2. In both
						// cases the entry is removed afterwards so the battle alerts only once.
						if (battle.getOwnerCityId() == GameState.playerData
								.getCityId()) {
							if (3 == state) {
								showNotification("icon", getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_1),
										getResources()
												.getString(
														R.string.SystemNotification_checkBattleInfo_2),
										10001);
								it.remove();
							}
						} else if (battle.getTargetCityId() == GameState.playerData
								.getCityId()) {
							if (2 == state) {
								showNotification("icon", getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_1),
										getResources()
												.getString(
														R.string.SystemNotification_checkBattleInfo_2),
										10001);
								it.remove();
							}
						}
					}

					SharedPreferences prefs = getSharedPreferences(
							"com.branelia.kingdoms.farms", MODE_PRIVATE);

					long loginTime = 0;
					if (prefs != null) {
						loginTime = prefs.getLong("loginTime", 0);
					}

					// Unlike the tray message check above, this cutoff has no 30-second margin.
					int since = (int) ((loginTime / 1000));
					for (Iterator iterator = messages.iterator(); iterator
							.hasNext();) {
						TrayMessage message = (TrayMessage) iterator.next();
						int level = message.getLevel();
						// Level-7 messages newer than login whose detail carries the player's own
						// cityId post checkBattleInfo_5. Every match reposts id 10001, so only the
						// last one stays visible.
						if (7 == level) {
							if (null == message.getDetail()
									|| message.getTime() <= since) {
								continue;
							}

							MessageContent content = message.getDetail();
							if (GameState.playerData.getCityId() == content
									.getCityId()) {
								showNotification("icon", getResources()
										.getString(
												R.string.SystemNotification_checkBattleInfo_5),
										getResources()
												.getString(
														R.string.SystemNotification_checkBattleInfo_6),
										10001);
							}

						}
					}
				}

				// Normal end of a pass: sleep 24 hours after 7 days without a login, otherwise 5
				// minutes.
				if (isLoginExpired(7)) {
					Thread.sleep(1000 * 60 * 60 * 24);
				} else {
					Thread.sleep(5 * 60 * 1000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
