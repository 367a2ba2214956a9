/*
 * Runs the whole client on one activity. onCreate prepares the config, data files, server address,
 * dictionary and recharge; the start screen then drives checkVersion, loadConfig and login, and
 * load steps 0 to 4 build the main screen before startGame reveals it. Lifecycle callbacks pass
 * through GameConfig.getActivityProxy() into the handle methods. Open dialogs are kept in windows
 * in insertion order, so the newest is the one goBack closes and the one the guide overlay is
 * raised over. Bitmaps share one LruCache, and requests run on requestQueue with their results
 * posted back through the UI handler.
 */
package com.branelia.kingdoms.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.branelia.charge.ChargeManager;
import com.branelia.charge.OrderCallback;
import com.branelia.charge.PayCallback;
import com.branelia.pay.RechargeResultHandler;
import com.branelia.kingdoms.R;
import com.branelia.kingdoms.battle.anim.BattleController;
import com.branelia.kingdoms.UiLayoutConstants;
import com.branelia.kingdoms.cache.ClientConfig;
import com.branelia.kingdoms.cache.DictCache;
import com.branelia.kingdoms.cache.BattleInfoLoader;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.BonusItem;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.FiefKind;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.PlayerSearch;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.Quest;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.cache2.UserInfo;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.core.RequestQueue;
import com.branelia.kingdoms.data.FileCache;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.invoke.FetchDataAfterLoginInvoker;
import com.branelia.kingdoms.invoke.FinishQuestInvoker;
import com.branelia.kingdoms.invoke.LoadConfigTask;
import com.branelia.kingdoms.invoke.LoginInvoker;
import com.branelia.kingdoms.logic.UpdateDownloader;
import com.branelia.kingdoms.model.Formation;
import com.branelia.kingdoms.model.Ranking;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.protocol.ActivityInfo;
import com.branelia.kingdoms.protocol.MessageType;
import com.branelia.kingdoms.net.NetworkClient;
import com.branelia.kingdoms.service.SystemNotification;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.settings.MemoryChecker;
import com.branelia.kingdoms.sound.MusicManager;
import com.branelia.kingdoms.ui.ActionBarView;
import com.branelia.kingdoms.ui.FiefPanel;
import com.branelia.kingdoms.ui.HomeScreen;
import com.branelia.kingdoms.ui.MenuBar;
import com.branelia.kingdoms.ui.NotifyPanel;
import com.branelia.kingdoms.ui.Panel;
import com.branelia.kingdoms.ui.PhotoTaker;
import com.branelia.kingdoms.ui.RoleScreen;
import com.branelia.kingdoms.ui.ScrollText;
import com.branelia.kingdoms.ui.TopBar;
import com.branelia.kingdoms.ui.alert.BattleDialog;
import com.branelia.kingdoms.ui.alert.BattleType;
import com.branelia.kingdoms.ui.alert.BuildingAlertDialog;
import com.branelia.kingdoms.ui.alert.BuildingTipDialog;
import com.branelia.kingdoms.ui.alert.AccountBindDialog;
import com.branelia.kingdoms.ui.alert.CityDialog;
import com.branelia.kingdoms.ui.alert.ConfirmAlertDialog;
import com.branelia.kingdoms.ui.alert.ProductionBuildingDialog;
import com.branelia.kingdoms.ui.alert.FortressDialog;
import com.branelia.kingdoms.ui.alert.MessageDialog;
import com.branelia.kingdoms.ui.alert.PlayerInfoDialog;
import com.branelia.kingdoms.ui.alert.RewardDialog;
import com.branelia.kingdoms.ui.alert.ShopDialog;
import com.branelia.kingdoms.ui.alert.TerritoryDialog;
import com.branelia.kingdoms.ui.battle.BackpackPanel;
import com.branelia.kingdoms.ui.battle.BattleFieldView;
import com.branelia.kingdoms.ui.battle.TrackedPanel;
import com.branelia.kingdoms.ui.battle.ContactsPage;
import com.branelia.kingdoms.ui.battle.FiefLogPage;
import com.branelia.kingdoms.ui.battle.GuildManagePage;
import com.branelia.kingdoms.ui.battle.ChatBoard;
import com.branelia.kingdoms.ui.battle.GameBonusPage;
import com.branelia.kingdoms.ui.battle.GambleDialog;
import com.branelia.kingdoms.ui.battle.GuildInfoPage;
import com.branelia.kingdoms.ui.battle.GuildListPage;
import com.branelia.kingdoms.ui.battle.PlayerInfoWindow;
import com.branelia.kingdoms.ui.battle.HeroListWindow;
import com.branelia.kingdoms.ui.battle.PlayerSearchListPage;
import com.branelia.kingdoms.ui.battle.Refreshable;
import com.branelia.kingdoms.ui.battle.TabView;
import com.branelia.kingdoms.ui.guide.StepMgr;
import com.branelia.kingdoms.ui.map.GameMapView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The launcher activity and the host behind GameConfig.getActivityProxy(): it builds the start
 * screen, runs version check, config, login and the load steps, then the main screen.
 */
public class MainActivity extends Activity implements ActivityHost {
	private static final String TAG = "MainActivity";
	private static final String PREFS = "com.branelia.kingdoms.sharedPreferences";
	/**
	 * Main-looper handler; postToUi runs work on the UI thread through it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Holds the work that request queues; stop cancels all of it.
	 */
	private final RequestQueue requestQueue = new RequestQueue();
	private final ClientConfig clientConfig = new ClientConfig();
	private final MemoryChecker storageInfo = new MemoryChecker();
	/**
	 * Created in onCreate after GameConfig.initialize; every bitmap loader and the memory hooks
	 * share it.
	 */
	private LruCache<String, Bitmap> bitmapCache;
	// open windows (BaseWindow's, BaseDialog's and BasePanel's) in the order shown, with their android dialog
	private final LinkedHashMap<Object, Dialog> windows = new LinkedHashMap<Object, Dialog>();
	private FileCache fileCache;
	private ChargeManager chargeManager;
	/** The order that the last recharge placed, for checkOrder. */
	private String orderId;
	private PhotoTaker photoTaker;
	private HomeScreen homeScreen;
	/**
	 * Created on first use and reused, so later calls to showProgress only change its text.
	 */
	private ProgressDialog loading;
	private ViewGroup gameView;
	private View guide;
	private Panel panel;
	private GameMapView mapView;
	private FiefPanel fiefPanel;
	private NotifyPanel notifyPanel;
	private TopBar topBar;
	private ScrollText scrollText;
	private ActionBarView actionBar;
	private TrackedPanel openPanel;
	/**
	 * Set by updateLocation or by the first getLocation that finds a fix, then kept.
	 */
	private Location location;
	/**
	 * True between handleResume and handlePause; isForeground reads it.
	 */
	private boolean foreground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout main = new FrameLayout(this);
		main.setId(R.id.main);
		setContentView(main);
		fileCache = new FileCache(this);
		GameConfig.initialize(this);
		GameConfig.extractDataFiles();
		// UiLayoutConstants reads the metrics that initialize sets
		bitmapCache = new LruCache<String, Bitmap>(UiLayoutConstants.MAX_ITEMS);
		// A failed host lookup or dictionary load is only logged, and start-up goes on without it.
		try {
			ServerApi.setServerAddress(InetAddress.getByName(GameConfig.getConfigValue("serverHost")));
			// the home screen's signature check and buttons read the dictionary
			com.branelia.kingdoms.cache.GameConfig.dictConfig = new DictCache();
			com.branelia.kingdoms.cache.GameConfig.dictConfig.load();
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		}
		// The game id must be numeric text; otherwise parseInt throws and onCreate stops here.
		chargeManager = new ChargeManager(this, Integer.parseInt(GameConfig.getGameId()));
		// The proxy is this activity, so this reaches initialize, which shows the start screen.
		GameConfig.getActivityProxy().initialize();
		// SystemNotification's notifications need the player's consent since Android 13
		if (android.os.Build.VERSION.SDK_INT >= 33)
			requestPermissions(new String[] { "android.permission.POST_NOTIFICATIONS" }, 0);
	}

	/** Shows the start screen. */
	@Override
	public void initialize() {
		homeScreen = new HomeScreen();
		homeScreen.show();
	}

	/** Reads the version file; a newer client offers the download, otherwise loading goes on. */
	public void checkVersion() {
		// The version file is fetched on a worker thread; onVersion then runs on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				// latest stays 0 when the fetch fails or no entry matches clientType, and
				// onVersion treats 0 as not newer.
				int latest = 0;
				try {
					JSONArray clients = NetworkClient.fetchJson(GameConfig.versionUrl).getJSONArray("client");
					for (int i = 0; i < clients.length(); i++) {
						JSONObject c = clients.getJSONObject(i);
						// If several entries share the client type, the last one wins.
						if (c.getInt("c") == GameConfig.clientType)
							latest = c.getInt("cur");
					}
				} catch (Exception e) {
					Log.e(TAG, "version check", e);
				}
				final int cur = latest;
				postToUi(new Runnable() {
					public void run() {
						onVersion(cur);
					}
				});
			}
		}).start();
	}

	private void onVersion(int latest) {
		// Both numbers go through compareVersion as one-part versions: latest 12 against code 11
		// gives 1 and offers the update, while 0 from a failed check gives -1 and config loading
		// goes on.
		if (compareVersion(String.valueOf(latest), String.valueOf(GameConfig.getAppVersionCode())) <= 0) {
			homeScreen.loadConfig();
			return;
		}
		// The dialog can't be cancelled, so the player must choose: update starts the download,
		// and cancel loads the config as if no update existed.
		new AlertDialog.Builder(this).setMessage("发现新版本，是否下载更新？").setCancelable(false)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						new UpdateDownloader(homeScreen).start();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						homeScreen.loadConfig();
					}
				}).show();
	}

	public void loadConfig() {
		new LoadConfigTask(homeScreen).start();
	}

	public static void login() {
		new LoginInvoker().start();
	}

	/** After login: a player without an account creates a role first. */
	@Override
	public void setPlayer(PlayerSnapshot snapshot) {
		// City id 0 marks a player with no role yet; the choice rests on GameState.playerData
		// alone.
		if (GameState.playerData.getCityId() == 0)
			new RoleScreen().show();
		else
			showMain();
	}

	@Override
	public void showMain() {
		// The load steps begin at 0, which is initStaticData.
		homeScreen.loadStep(0);
	}

	/** Load step 0: the main screen's frame, built under the start screen. */
	public void initStaticData() {
		gameView = new FrameLayout(this);
		// The frame is built invisible, so the start screen stays in view until startGame shows
		// it.
		gameView.setVisibility(View.INVISIBLE);
		mapView = new GameMapView(this);
		gameView.addView(mapView);
		LinearLayout top = new LinearLayout(this);
		top.setOrientation(LinearLayout.VERTICAL);
		topBar = new TopBar(this);
		// the player's line opens the game bonuses, with the money, the 元宝 and a recharge button
		topBar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A null bonus is enough, since show(BonusItem) never reads its argument.
				show((BonusItem) null);
			}
		});
		top.addView(topBar);
		scrollText = new ScrollText(this);
		top.addView(scrollText);
		LinearLayout notify = new LinearLayout(this);
		notify.setId(R.id.msgNotify);
		notify.setOrientation(LinearLayout.VERTICAL);
		// the notices take the room between the player's line and the fief panel (above the menus), and scroll there
		ScrollView notices = new ScrollView(this);
		notices.addView(notify);
		FrameLayout room = new FrameLayout(this);
		// -1 matches the room's width and -2 wraps the notices' height, so the ScrollView only
		// scrolls once the notices are taller than the room.
		room.addView(notices, new FrameLayout.LayoutParams(-1, -2));
		// Height 0 with weight 1 gives the room all the height the bars, fiefMap and menus leave
		// over.
		top.addView(room, new LinearLayout.LayoutParams(-1, 0, 1));
		FrameLayout fiefMap = new FrameLayout(this);
		fiefMap.setId(R.id.fiefMap);
		top.addView(fiefMap);
		gameView.addView(top);
		LinearLayout bottom = new LinearLayout(this);
		bottom.setOrientation(LinearLayout.VERTICAL);
		bottom.addView(new MenuBar(this));
		actionBar = new ActionBarView(this);
		bottom.addView(actionBar);
		// The menus and the action bar join the same vertical column, after fiefMap.
		top.addView(bottom);
		panel = new Panel(this);
		// The panel is added after the column, so its pages draw over the map and the bars.
		gameView.addView(panel);
		guide = new AbsoluteLayout(this) {
			// a step shows over the window on top when it shows (raiseGuide)
			public void setVisibility(int visibility) {
				if (visibility == VISIBLE)
					raiseGuide();
				super.setVisibility(visibility);
			}
		};
		guide.setId(R.id.guideWindow);
		// GONE does not call raiseGuide; only making the guide VISIBLE moves it.
		guide.setVisibility(View.GONE);
		// the guide dims the screen; its tips and the copies of their targets show bright over it, placed
		// by window coordinates, so it lies over the whole window
		guide.setBackgroundColor(0x77000000);
		((ViewGroup) getWindow().getDecorView()).addView(guide);
		((ViewGroup) findViewById(R.id.main)).addView(gameView, 0);
		notifyPanel = new NotifyPanel();
	}

	/** Load step 1: the player's line, and the login kept for the next start. */
	public void initUserData() {
		topBar.refresh();
		// Saving here records the server offset once the player's data is loaded; saveState does
		// nothing while the city id is 0.
		saveState();
	}

	/** Load step 2: the fief panel with the player's armies. */
	public void initTroopData() {
		fiefPanel = new FiefPanel();
		fiefPanel.refreshData();
	}

	/** Load step 3: the map at the player's main fief. */
	public void initFiefData() {
		mapView.moveTo(GameState.playerData.getMainFief(), false, true);
	}

	/** Load step 4: the rows for the battles the player is in, then for what waits on the server (fetchNotes). */
	public void initDone() {
		// Battles already known at login get type 1 rows; show(PlayerSnapshot) adds type 2 and 3
		// rows later.
		for (Object battle : GameState.battles.getList())
			notifyPanel.addBattleNotify(1, (com.branelia.kingdoms.cache2.BattleInfo) battle);
		new BackgroundTask() {
			private List notes;

			protected void execute() throws GameException {
				notes = ServerApi.connect().fetchNotes();
			}

			// a friend request, or an event newer than the last one seen (guild invites: FetchDataAfterLoginInvoker)
			protected void onSuccess() {
				for (Object note : notes)
					if (note instanceof User)
						notifyPanel.addFriendNotify((User) note);
					else if (note instanceof ActivityInfo && ((ActivityInfo) note).getId() > GameState.noticeVersion) {
						GameState.noticeVersion = ((ActivityInfo) note).getId().intValue();
						show((ActivityInfo) note);
					}
				// Persists the raised noticeVersion, so the same notices are not shown again on
				// the next start.
				saveState();
			}

			// A failed fetch is only logged, and the main screen goes on without these rows.
			protected void onFailure(GameException e) {
				Log.w(TAG, "notes", e);
			}
		}.start();
	}

	@Override
	public void onLoadingDone() {
		hideLoading();
	}

	/** Shows the main screen, then fetches what the game needs after login. */
	@Override
	public void startGame() {
		homeScreen.hide();
		// The start screen is hidden first, then the frame built in step 0 is revealed.
		gameView.setVisibility(View.VISIBLE);
		new FetchDataAfterLoginInvoker().start();
		StepMgr.runPendingSteps();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The proxy is this activity, so each lifecycle call lands in the matching handle method
		// below.
		GameConfig.getActivityProxy().handleResume();
	}

	@Override
	protected void onPause() {
		// handlePause saves state before super.onPause runs.
		GameConfig.getActivityProxy().handlePause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		GameConfig.getActivityProxy().handleDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		setIntent(intent);
		GameConfig.getActivityProxy().handleNewIntent();
	}

	@Override
	protected void onUserLeaveHint() {
		GameConfig.getActivityProxy().handleUserLeave();
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		GameConfig.getActivityProxy().handleConfigChange();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		GameConfig.getActivityProxy().trimMemory();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the photo taker, which is created on first use; note that
		// resultCode comes before requestCode in this call.
		getPhotoTaker().handleResult(resultCode, requestCode, data);
	}

	@Override
	public void onBackPressed() {
		// The start screen handles back itself; otherwise each press closes one window or page,
		// and with nothing open the player is asked to quit.
		if (homeScreen.isShowing())
			homeScreen.onBack();
		else if (!windows.isEmpty() || (panel != null && panel.getTopPage() != null))
			goBack();
		else
			confirm("确定要退出游戏吗？", new Callback() {
				public void onCallback() {
					exitApp();
				}
			});
	}

	@Override
	public void handleResume() {
		foreground = true;
	}

	@Override
	public void handlePause() {
		foreground = false;
		// State is saved on every pause, then SystemNotification is started; it reads the offset
		// and battles just saved.
		saveState();
		startService(new Intent(this, SystemNotification.class));
	}

	@Override
	public void handleDestroy() {
		// stop cancels queued requests and music, recycle empties the bitmap cache, and only then
		// is GameConfig released.
		stop();
		recycle();
		GameConfig.release(this);
	}

	@Override
	public void handleNewIntent() {
		// A new intent only redraws the player's line.
		refresh();
	}

	@Override
	public void handleUserLeave() {
		saveState();
	}

	@Override
	public void handleConfigChange() {
		// A configuration change only redraws the map; no views are rebuilt.
		drawFrame();
	}

	@Override
	public boolean isForeground() {
		return foreground;
	}

	/** Keeps the server clock offset for the next start, and it and the battles for SystemNotification (login saved the account). */
	@Override
	public void saveState() {
		// Nothing is saved before the player has a role, so a new account leaves the stored offset
		// and battles untouched.
		if (GameState.playerData == null || GameState.playerData.getCityId() == 0)
			return;
		getSharedPreferences(PREFS, MODE_PRIVATE).edit().putLong("TIMEOFFSET", GameConfig.serverTimeOffset)
				.putInt("NOTICE_VER", GameState.noticeVersion).commit();
		// commit writes synchronously, so both files hold the offset before the service that
		// handlePause starts reads them.
		getSharedPreferences("com.branelia.kingdoms.farms", MODE_PRIVATE).edit().putLong("timeOffset", GameConfig.serverTimeOffset).commit();
		BattleInfoLoader.save(GameState.battles.getList());
	}

	@Override
	public void start() {
		homeScreen.enterGame();
	}

	@Override
	public void stop() {
		requestQueue.cancelAll();
		MusicManager.getInstance().stop();
	}

	@Override
	public void restart() {
		recreate();
	}

	@Override
	public void finishGame() {
		finish();
	}

	@Override
	public void exitApp() {
		finish();
	}

	@Override
	public void recycle() {
		bitmapCache.evictAll();
	}

	@Override
	public void releaseMemory() {
		recycle();
		// The cache is emptied first, so the evicted bitmaps can be collected by this gc request.
		System.gc();
	}

	@Override
	public void trimMemory() {
		// Halving maxSize evicts the least recently used bitmaps until the cache fits; a cache of
		// 40 entries keeps at most 20.
		bitmapCache.trimToSize(bitmapCache.maxSize() / 2);
	}

	@Override
	public void clearCache() {
		recycle();
		// Bitmaps in memory go first, then the image files in the file cache.
		fileCache.clearImages();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public View findViewById(int id) {
		// the guide window moves to the window on top as it shows (raiseGuide)
		return id == R.id.guideWindow ? guide : super.findViewById(id);
	}

	@Override
	public View getView(int resId) {
		return findViewById(resId);
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void postToUi(Runnable runnable) {
		handler.post(runnable);
	}

	@Override
	public FileCache getFileCache() {
		return fileCache;
	}

	@Override
	public ClientConfig getClientConfig() {
		return clientConfig;
	}

	@Override
	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	@Override
	public ChargeManager getChargeManager() {
		return chargeManager;
	}

	@Override
	public PhotoTaker getPhotoTaker() {
		// Created lazily, also when onActivityResult needs it first.
		if (photoTaker == null)
			photoTaker = new PhotoTaker();
		return photoTaker;
	}

	@Override
	public MemoryChecker getStorageInfo() {
		return storageInfo;
	}

	@Override
	public HomeScreen getHomeScreen() {
		return homeScreen;
	}

	@Override
	public Panel getPanel() {
		return panel;
	}

	@Override
	public GameMapView getMapView() {
		return mapView;
	}

	@Override
	public FiefPanel getMapPanel() {
		return fiefPanel;
	}

	@Override
	public NotifyPanel getNotifyPanel() {
		return notifyPanel;
	}

	@Override
	public TopBar getTopBar() {
		return topBar;
	}

	@Override
	public ScrollText getScrollText() {
		return scrollText;
	}

	@Override
	public ActionBarView getActionBarView() {
		return actionBar;
	}

	@Override
	public TabView getTabView() {
		// The action bar also serves as the tab view.
		return actionBar;
	}

	@Override
	public TrackedPanel getOpenPanel() {
		return openPanel;
	}

	@Override
	public void setOpenPanel(TrackedPanel openPanel) {
		this.openPanel = openPanel;
	}

	@Override
	public LruCache<String, Bitmap> getBitmapCache() {
		return bitmapCache;
	}

	@Override
	public void addWindow(Object window, Dialog dialog) {
		windows.put(window, dialog);
	}

	@Override
	public void removeWindow(Object window) {
		windows.remove(window);
	}

	/** The guide goes over the window on top (a page's, else the main screen's), so a step shows where the player sees it. */
	private void raiseGuide() {
		Object top = getCurrentWindow();
		// With no tracked window, the guide goes to the activity's own decor view; otherwise it
		// goes to the decor view of the top window's dialog.
		ViewGroup root = (ViewGroup) (top == null ? getWindow() : windows.get(top).getWindow()).getDecorView();
		// The guide is re-parented only when it has moved, since a view can't be added while it
		// still has another parent.
		if (guide.getParent() != root) {
			((ViewGroup) guide.getParent()).removeView(guide);
			root.addView(guide);
		}
	}

	@Override
	public Object getCurrentWindow() {
		// windows keeps insertion order, so the last key walked is the newest window; an empty map
		// gives null.
		Object top = null;
		for (Object w : windows.keySet())
			top = w;
		return top;
	}

	@Override
	public void dismissAll() {
		hideLoading();
		// Dialogs are closed from a copy, so the map may change while they close; it is cleared
		// afterwards either way.
		for (Dialog d : new ArrayList<Dialog>(windows.values()))
			d.dismiss();
		windows.clear();
	}

	/** Closes the top window, else the top page. */
	@Override
	public void goBack() {
		Object top = getCurrentWindow();
		if (top != null) {
			// remove returns the window's dialog, which is then dismissed; pages close only when
			// no window is open.
			windows.remove(top).dismiss();
		} else if (panel != null && panel.getTopPage() != null) {
			panel.hidePage(panel.getTopPage());
			// Selecting -1 leaves no action-bar tab marked once a page closes.
			refreshNavigation();
		}
	}

	@Override
	public void addView(View view) {
		panel.showPage(view);
	}

	@Override
	public void removeView(View view) {
		panel.hidePage(view);
	}

	@Override
	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void refreshPanel() {
		// Only the top window refreshes, and only if it is Refreshable.
		if (getCurrentWindow() instanceof Refreshable)
			((Refreshable) getCurrentWindow()).refresh();
	}

	@Override
	public void clearPanel() {
		panel.removeAllViews();
	}

	@Override
	public void refreshNavigation() {
		actionBar.select(-1);
	}

	@Override
	public void setMode(int mode) {
		actionBar.select(mode);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Each child of the action bar is toggled; the bar itself keeps its state.
		for (int i = 0; i < actionBar.getChildCount(); i++)
			actionBar.getChildAt(i).setEnabled(enabled);
	}

	@Override
	public void refresh() {
		// topBar is null before load step 0, and then this does nothing.
		if (topBar != null)
			topBar.refresh();
	}

	@Override
	public void refreshAll() {
		refresh();
		// fiefPanel exists only from load step 2 on.
		if (fiefPanel != null)
			fiefPanel.refreshData();
		refreshPanel();
	}

	@Override
	public void updateUI() {
		refreshAll();
	}

	@Override
	public void updateUI(UserInfo info) {
		refreshAll();
	}

	@Override
	public void drawFrame() {
		if (mapView != null)
			mapView.invalidate();
	}

	@Override
	public void goHome() {
		// Pages close first, so the map is in view when it moves to the main fief.
		clearPanel();
		mapView.moveTo(GameState.playerData.getMainFief(), true, true);
		// a battle result goes home when a guide waits there
		StepMgr.runPendingSteps();
	}

	@Override
	public void updateLocation(Location location) {
		this.location = location;
	}

	@Override
	public Location getLocation() {
		if (location == null) {
			try {
				// Only the network provider's last fix is read; without location permission the
				// SecurityException is logged and null is returned.
				location = ((LocationManager) getSystemService(LOCATION_SERVICE))
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
				Log.w(TAG, "no location", e);
			}
		}
		return location;
	}

	/** Compares dotted version numbers: positive when curVersion is the newer. */
	@Override
	public int compareVersion(String curVersion, String clientVersion) {
		String[] a = curVersion.split("\\."), b = clientVersion.split("\\.");
		// Missing parts count as 0, so 1.2 equals 1.2.0, and 1.10 against 1.9 gives 10 - 9 and
		// returns 1.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// A part that is not a number throws NumberFormatException.
			int d = (i < a.length ? Integer.parseInt(a[i].trim()) : 0)
					- (i < b.length ? Integer.parseInt(b[i].trim()) : 0);
			if (d != 0)
				return d > 0 ? 1 : -1;
		}
		return 0;
	}

	@Override
	public View inflate(int layoutId) {
		return getLayoutInflater().inflate(layoutId, null);
	}

	@Override
	public View inflate(int layoutId, ViewGroup parent) {
		return getLayoutInflater().inflate(layoutId, parent, false);
	}

	@Override
	public View inflateTo(int layoutId, ViewGroup parent) {
		return getLayoutInflater().inflate(layoutId, parent, true);
	}

	@Override
	public String getTextById(int id) {
		return getString(id);
	}

	@Override
	public String getResourceText(int index) {
		return getResources().getText(index).toString();
	}

	/** '#rrggbb' of a colour resource, for font tags. */
	@Override
	public String getColorText(int colorId) {
		// The mask drops the alpha byte: 0xff336699 becomes #336699, zero-padded to six digits.
		return String.format("#%06x", getResources().getColor(colorId) & 0xffffff);
	}

	/** A resource id by name; a file extension in the name is dropped. */
	@Override
	public int getResourceId(String name, String defType) {
		// The name is cut at its first dot, so icon.png gives icon and a.b.png gives a;
		// getIdentifier returns 0 when nothing matches.
		int dot = name.indexOf('.');
		return getResources().getIdentifier(dot < 0 ? name : name.substring(0, dot), defType, getPackageName());
	}

	@Override
	public Bitmap loadBitmap(int bitmapId) {
		// The res: prefix keeps resource ids apart from the file paths that loadCachedBitmap uses
		// as keys.
		Bitmap b = bitmapCache.get("res:" + bitmapId);
		if (b == null) {
			b = BitmapFactory.decodeResource(getResources(), bitmapId);
			// A failed decode is not cached, so it is tried again on the next call.
			if (b != null)
				bitmapCache.put("res:" + bitmapId, b);
		}
		return b;
	}

	@Override
	public boolean hasFile(String path) {
		return fileCache.getFile(path).exists();
	}

	@Override
	public Bitmap loadBitmapFile(String path) {
		// Not cached; decodeFile returns null for a missing or unreadable file.
		return BitmapFactory.decodeFile(fileCache.getFile(path).getPath());
	}

	@Override
	public Bitmap loadCachedBitmap(String path) {
		Bitmap b = bitmapCache.get(path);
		if (b == null) {
			b = loadBitmapFile(path);
			if (b != null)
				bitmapCache.put(path, b);
		}
		return b;
	}

	@Override
	public Bitmap loadScaledBitmap(String imagePath, float scaleX, float scaleY) {
		Bitmap b = loadCachedBitmap(imagePath);
		// The scaled copy is not cached, and its sizes are truncated, so a width of 101 at 0.5
		// gives 50.
		return b == null ? null : Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scaleX),
				(int) (b.getHeight() * scaleY), true);
	}

	@Override
	public Drawable loadDrawable(String imagePath) {
		Bitmap b = loadCachedBitmap(imagePath);
		return b == null ? null : new BitmapDrawable(getResources(), b);
	}

	@Override
	public Drawable loadDrawable(String imagePath, int scaleX, int scaleY) {
		Bitmap b = loadCachedBitmap(imagePath);
		// Here the ints are the target size in pixels, not scale factors.
		return b == null ? null : new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, scaleX, scaleY, true));
	}

	@Override
	public Drawable loadDrawableRes(int drawableId) {
		return getResources().getDrawable(drawableId);
	}

	@Override
	public Drawable loadDrawableByName(String imagePath) {
		int id = getResourceId(imagePath, "drawable");
		// A drawable resource of that name wins; otherwise the name is taken as a cached file
		// path.
		return id != 0 ? loadDrawableRes(id) : loadDrawable(imagePath);
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showHint(String text) {
		showToast(text);
	}

	@Override
	public void setStatus(String shortTip) {
		// Ignored until load step 0 has built the ticker.
		if (scrollText != null)
			scrollText.show(shortTip);
	}

	@Override
	public void showMessage(int status, int textColor, int type, String msg) {
		// Before the ticker exists the text falls back to a toast; status and type do not change
		// what is shown.
		if (scrollText == null) {
			showToast(msg);
			return;
		}
		scrollText.setTextColor(textColor);
		scrollText.show(msg);
	}

	@Override
	public void alert(String msg) {
		new ConfirmAlertDialog("", msg, null).show();
	}

	@Override
	public void alert(String title, String msg, Callback callback) {
		new ConfirmAlertDialog(title, msg, callback).show();
	}

	@Override
	public void confirm(String msg, Callback callback) {
		new MessageDialog("").confirm(msg, callback);
	}

	@Override
	public void showPrompt(String title, String content, boolean back) {
		// the title is plain text; BindResultTip's comes as html
		new ConfirmAlertDialog(title == null ? null : android.text.Html.fromHtml(title).toString(), content, null).show();
	}

	@Override
	public void showConfirm(String title, String content, String buttonText, boolean back) {
		MessageDialog d = new MessageDialog(title);
		d.setMessage(content);
		// Button 0 closes the dialog through its closeListener.
		d.setButton(0, buttonText, d.closeListener);
		d.show();
		if (back)
			goBack();
	}

	@Override
	public void showWarn(String title, String subTitle, String msg, boolean back) {
		// The subtitle and the message are joined with no separator.
		showPrompt(title, subTitle + msg, back);
	}

	/** Shows the given views (buttons) in one dialog, a window that goBack and dismissAll close. */
	@Override
	public void showList(List buttons) {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (Object b : buttons)
			list.addView((View) b);
		// The layout is the key and the shown dialog the value, so goBack and dismissAll reach
		// this list.
		addWindow(list, new AlertDialog.Builder(this).setView(list).show());
	}

	@Override
	public void showLoading() {
		showProgress("加载中…");
	}

	@Override
	public void showProgress(String msg) {
		// One dialog that can't be cancelled is reused; a second call only changes its text.
		if (loading == null) {
			loading = new ProgressDialog(this);
			loading.setCancelable(false);
		}
		loading.setMessage(msg);
		loading.show();
	}

	@Override
	public void hideLoading() {
		if (loading != null)
			loading.dismiss();
	}

	/** Gains shown as a reward dialog (else the message alone) unless silent; refresh redraws the main screen. */
	@Override
	public void showResult(NameTable result, boolean silent, boolean refresh) {
		// Items win: a result with items shows the reward dialog even if it has a message, and
		// silent suppresses both while refresh still applies.
		if (!silent && result != null && !result.getItems().isEmpty())
			new RewardDialog(result).show();
		else if (!silent && result != null && result.getMessage() != null)
			alert(result.getMessage());
		if (refresh)
			refreshAll();
	}

	@Override
	public void show(NameTable result) {
		showResult(result, false, true);
	}

	/** A fief: selected on the map, then its dialog (a holy city, a city-owned fief or a field fortress). */
	@Override
	public void show(Army army) {
		mapView.select(army.getArmyId(), true);
		// The kinds are checked in this order; an army of none of them is only selected.
		if (army.isHolyFief())
			new CityDialog().show(army);
		else if (army.isCityOwned())
			new TerritoryDialog().show(army);
		else if (army.isField())
			new FortressDialog().show(army);
	}

	/** An army selected on the map; after LoadDataInvoker, the battles fought there (GameState.historyCache) are listed. */
	@Override
	public void showArmy(Army army) {
		mapView.select(army.getArmyId(), true);
		List history = GameState.historyCache.getList();
		// The history is read and then flushed, so each batch is listed once.
		GameState.historyCache.flush();
		if (!history.isEmpty())
			new FiefLogPage(history).open();
	}

	@Override
	public void update(Army army) {
		mapView.add(army);
	}

	@Override
	public void remove(Army army) {
		mapView.remove(army);
	}

	@Override
	public void delete(Army army) {
		// Unlike remove, delete also takes the army out of armyCache.
		GameState.armyCache.remove(army.getArmyId());
		mapView.remove(army);
	}

	@Override
	public void show(User user) {
		new PlayerInfoDialog(user).show();
	}

	@Override
	public void update(User user) {
		refresh();
	}

	@Override
	public void remove(User user) {
		refresh();
	}

	/** A hero the server gave (a recruit): it joins the player's heroes. */
	@Override
	public void show(Hero hero) {
		GameState.heroCache.addOrMerge(hero);
		refreshPanel();
	}

	/** A building of the city: a producing one its output (harvest, speed up), one with arms its tip, any other its information. */
	@Override
	public void show(Building building) {
		// An active effect wins over the type and arms checks.
		if (building.hasActiveEffect())
			new ProductionBuildingDialog(building).show();
		else if (building.getConfig().getType() == 5470 || com.branelia.kingdoms.cache.GameConfig.armConfig.search(building.getBuildingId()) != null)
			new BuildingTipDialog(building).show();
		else
			new BuildingAlertDialog(building, true).show();
	}

	/** A battle: its replay, which ends on the result page with the spoils. */
	@Override
	public void show(NameTable spoils, BattleReport report) {
		new BattleFieldView().bindController(new BattleController(report, spoils), null);
	}

	@Override
	public void update(NameTable spoils, BattleReport report) {
		// Silent, so only refreshAll runs and no dialog shows.
		showResult(spoils, true, true);
	}

	/** A snapshot: a battle it adds gets a row, and so does one it ends (one never seen points to the encounter log). */
	@Override
	public void show(PlayerSnapshot snapshot) {
		// The list is copied before applySnapshot changes it, so contains compares against the
		// battles known before this snapshot.
		List known = new ArrayList(GameState.battles.getList());
		GameState.applySnapshot(snapshot);
		for (int i = 0; snapshot.battles != null && i < snapshot.battles.length; i++) {
			Object battle = snapshot.battles[i].getValue();
			// Kind 2 ends a battle: a known one gets its row, an unknown one a row with null; any
			// other kind adds a type 3 row unless the battle was already known.
			if (snapshot.battles[i].getKind() == 2)
				notifyPanel.addBattleNotify(2, known.contains(battle) ? (com.branelia.kingdoms.cache2.BattleInfo) battle : null);
			else if (!known.contains(battle))
				notifyPanel.addBattleNotify(3, (com.branelia.kingdoms.cache2.BattleInfo) battle);
		}
		refreshAll();
	}

	@Override
	public void show(ActivityInfo notice) {
		notifyPanel.addNoticeNotify(notice);
	}

	@Override
	public void show(BonusItem bonus) {
		GameBonusPage page = new GameBonusPage();
		page.open();
		// its refresh fills the money, the 元宝 and the open bonuses of the built page
		page.refresh();
	}

	/** The battle's dialog, by the side the player is on (as BattleInfoDialog opens it). */
	@Override
	public void show(BattleData battle) {
		// Sally is checked before attack; neither gives BattleType.ohter.
		new BattleDialog(battle.isSally() ? BattleType.sally : battle.isAttack() ? BattleType.attack : BattleType.ohter,
				battle.getDetail().getId()).show();
	}

	@Override
	public void update(BattleData battle) {
		show(battle);
	}

	// the types below carry nothing this screen shows
	@Override
	public void show(TroopInfo troop) {
	}

	@Override
	public void show(FiefKind kind) {
	}

	@Override
	public void show(Formation formation) {
	}

	@Override
	public void show(Ranking ranking) {
	}

	@Override
	public void show(Ranking ranking, boolean flag, boolean flag2) {
	}

	@Override
	public void requestAsync(String command, Callback callback) {
		// The loading dialog shown here is hidden in request's UI step.
		showLoading();
		request(command, null, callback);
	}

	@Override
	public void requestWith(String command, String message, Callback callback) {
		showLoading();
		request(command, message, callback);
	}

	@Override
	public void requestSilently(String command, Callback callback) {
		request(command, null, callback);
	}

	/** GET resUrl + command on the request queue, then the callback on the UI thread. */
	private void request(final String command, final String message, final Callback callback) {
		requestQueue.add(new Runnable() {
			public void run() {
				try {
					// The reply is fetched but not read, and a failure is only logged; the
					// callback runs either way, after hideLoading.
					NetworkClient.fetchJson(GameConfig.resourceBaseUrl + command
							+ (message == null ? "" : "?msg=" + URLEncoder.encode(message, "UTF-8")));
				} catch (Exception e) {
					Log.e(TAG, command, e);
				}
				postToUi(new Runnable() {
					public void run() {
						hideLoading();
						if (callback != null)
							callback.onCallback();
					}
				});
			}
		});
	}

	@Override
	public void openShop() {
		new ShopDialog().open();
	}

	@Override
	public void openBackpack() {
		new BackpackPanel().show();
	}

	/** The dungeon's battles (dungeon_config); a slot opens its deploy page. */
	@Override
	public void openDungeon() {
		// the troops go from the fief selected, else from the main city
		if (GameState.armyCache.get(GameState.troopCache.getCurrentId()) == null)
			GameState.troopCache.setCurrentId(GameState.playerData.getMainFief());
		new com.branelia.kingdoms.ui.battle.DungeonPage().open();
	}

	/** A dungeon slot's enemy, by group; a row shows the troop's detail. */
	@Override
	public void showBattleInfo(com.branelia.kingdoms.model.BattleInfo battle, com.branelia.kingdoms.protocol.BattleSlot slot) {
		android.widget.ExpandableListView enemy = new android.widget.ExpandableListView(this);
		// The enemies are looked up by the slot's number.
		enemy.setAdapter(new com.branelia.kingdoms.ui.list.ReviewEnemyAdapter(battle.getEnemies(slot.getNumber())));
		// Only the first group starts expanded.
		enemy.expandGroup(0);
		new AlertDialog.Builder(this).setTitle(battle.getProp().getName()).setMessage(battle.getProp().getText()).setView(enemy).show();
	}

	@Override
	public void openHeroes() {
		new HeroListWindow().open();
	}

	@Override
	public void openContacts() {
		new ContactsPage().open();
	}

	@Override
	public void openGuild() {
		// A player in a guild sees that guild's page; otherwise the list of guilds.
		if (GameState.guildCache.hasGuild())
			new GuildInfoPage().loadGuild(GameState.guildCache.getGuildId());
		else
			new GuildListPage().open();
	}

	/** The lucky machines of lottery_config (junior, middle, senior); each opens its wheel. */
	@Override
	public void openWheel() {
		com.branelia.kingdoms.cache.LotteryConfigCache machines = com.branelia.kingdoms.cache.GameConfig.lotteryConfig;
		new AlertDialog.Builder(this).setTitle("幸运轮盘")
				.setItems(new String[] { machines.getJuniorName(), machines.getMiddleName(), machines.getSeniorName() },
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								// The list index is 0-based and the machines 1-based: junior 1,
								// middle 2, senior 3.
								new GambleDialog(which + 1).open();
							}
						}).show();
	}

	/** The player's quests (GameState.quests); a tap claims one's reward. */
	@Override
	public void openQuests() {
		// The dialog works from a copy, so a tap maps to the quest that was listed even if
		// GameState.quests changes meanwhile.
		final List quests = new ArrayList(GameState.quests);
		String[] names = new String[quests.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((Quest) quests.get(i)).getQuestInfo().getName() + "：" + ((Quest) quests.get(i)).getQuestInfo().getText();
		// The message is set only when there are no quests.
		new AlertDialog.Builder(this).setTitle("任务").setMessage(names.length == 0 ? "暂无任务" : null)
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						new FinishQuestInvoker((Quest) quests.get(which)).start();
					}
				}).show();
	}

	@Override
	public void openClanById(int clanId) {
		new GuildInfoPage().loadGuild(clanId);
	}

	/** Private chat (board type 1) with a player. */
	@Override
	public void openChat(User contact) {
		new ChatBoard(1, contact).open();
	}

	/** A public chat board by type (ContactClick: 3 world, 4 system). */
	@Override
	public void showScreen(int index) {
		new ChatBoard(index, null).open();
	}

	@Override
	public void openGuildChat(Family guild) {
		// The guild chat is board type 2; the guild argument does not choose the board.
		showScreen(2);
	}

	@Override
	public void openGuildMembers(Family guild) {
		new GuildManagePage().open(guild);
	}

	@Override
	public void searchPlayers(PlayerSearch request) {
		PlayerSearchListPage found = new PlayerSearchListPage(request);
		found.refresh();
		found.setTitle("查找结果");
	}

	/** Another player's fiefs and guarding heroes. */
	@Override
	public void viewUserInfo(User player) {
		new PlayerInfoWindow().load(player);
	}

	@Override
	public void hideKeyboard(View view) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Orders a recharge; RechargeResultHandler reports the outcome, and a placed order is kept. */
	@Override
	public void orderRecharge(int payType, int userId, int amount, String info) {
		showProgress("正在提交订单…");
		chargeManager.pay(payType, userId, amount, info, new PayCallback() {
			public void onPayResult(String id, boolean ok, int code, String msg) {
				// Only a successful result replaces orderId, so a failed attempt leaves the
				// previous order for checkOrder.
				if (ok)
					orderId = id;
				new RechargeResultHandler().onPayResult(id, ok, code, msg);
			}
		});
	}

	/** Asks the recharge server about the last order; a paid one reloads the player's gold. */
	@Override
	public void checkOrder() {
		// orderId lives only in memory, so after a restart there is no order to ask about.
		if (orderId == null) {
			alert("暂无充值订单");
			return;
		}
		chargeManager.checkOrder(orderId, new OrderCallback() {
			public void onOrderStatus(boolean paid) {
				if (!paid) {
					alert("订单尚未支付");
					return;
				}
				new BackgroundTask() {
					protected void execute() throws GameException {
						// A paid order reloads the player from the server before the screen
						// refreshes.
						ServerApi.connect().refreshPlayer();
					}

					protected void onSuccess() {
						refreshAll();
						alert("充值成功");
					}
				}.start();
			}
		});
	}

	/** Notification times for SystemNotification; once logged in, also account binding and the player's icon. */
	@Override
	public void openSettings() {
		final android.content.SharedPreferences sp = getSharedPreferences(PREFS, MODE_PRIVATE);
		// Any stored value other than TIMING, or none at all, selects the first item.
		int checked = "TIMING".equals(sp.getString("NOTICETTING", "OPEN")) ? 1 : 0;
		AlertDialog.Builder settings = new AlertDialog.Builder(this).setTitle("消息提醒")
				.setSingleChoiceItems(new String[] { "随时提醒", "仅在 8:00-20:00 提醒" }, checked,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								// Item 1 stores TIMING and item 0 OPEN; the choice is written at
								// once and the dialog closes.
								sp.edit().putString("NOTICETTING", which == 1 ? "TIMING" : "OPEN").commit();
								d.dismiss();
							}
						});
		// Binding and the icon need a role, so before one exists only the reminder choice shows.
		if (GameState.playerData != null && GameState.playerData.getCityId() != 0)
			settings.setPositiveButton("绑定账号", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					// AccountBindDialog's types: 1 e-mail, 3 phone (with an SMS code), 5 real-name ID
					new AlertDialog.Builder(MainActivity.this).setItems(new String[] { "绑定邮箱", "绑定手机", "实名认证" },
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface d, int which) {
									// which * 2 + 1 maps items 0, 1 and 2 to types 1, 3 and 5, and
									// only item 1 uses the SMS message type.
									new AccountBindDialog(which == 1 ? MessageType.MESSAGE_TYPE_SMS : MessageType.MESSAGE_TYPE_EMAIL,
											which * 2 + 1, null).show();
								}
							}).show();
				}
			}).setNeutralButton("更换头像", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					getPhotoTaker().pickFromGallery();
				}
			});
		settings.show();
	}

	@Override
	public void openUrl(String url) {
		// startActivity throws ActivityNotFoundException when no app can open the URL.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** The account service's page, where a password is reset. */
	@Override
	public void retrievePassword() {
		openUrl(GameConfig.snsUrl);
	}
}
