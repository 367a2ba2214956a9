/*
 * Declares what game code can ask of the hosting Android activity: panels and windows, view
 * inflation, bitmap and drawable loading, text and resource lookups, dialogs, hints and toasts,
 * server commands with callbacks, and screens for game objects such as armies, heroes, rankings
 * and battle reports. It carries no behaviour of its own. Every method is implicitly public and
 * abstract because interface methods always are, so writing abstract public or public abstract
 * makes no difference. Most members come in families told apart only by parameter types, so which
 * overload runs is decided when the caller compiles.
 */
package com.branelia.kingdoms.host;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.charge.ChargeManager;
import com.branelia.kingdoms.cache.ClientConfig;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.core.RequestQueue;
import com.branelia.kingdoms.data.FileCache;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.PlayerSearch;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.UserInfo;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.FiefKind;
import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.model.Formation;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.BonusItem;
import com.branelia.kingdoms.protocol.ActivityInfo;
import com.branelia.kingdoms.model.Ranking;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.settings.MemoryChecker;
import com.branelia.kingdoms.ui.ActionBarView;
import com.branelia.kingdoms.ui.FiefPanel;
import com.branelia.kingdoms.ui.HomeScreen;
import com.branelia.kingdoms.ui.NotifyPanel;
import com.branelia.kingdoms.ui.Panel;
import com.branelia.kingdoms.ui.PhotoTaker;
import com.branelia.kingdoms.ui.ScrollText;
import com.branelia.kingdoms.ui.TopBar;
import com.branelia.kingdoms.ui.battle.TrackedPanel;
import com.branelia.kingdoms.ui.battle.TabView;
import com.branelia.kingdoms.ui.map.GameMapView;

import java.util.List;

public interface ActivityHost {

    abstract public Panel getPanel();

    abstract public void refreshPanel();

    abstract public void clearPanel();

    abstract public PhotoTaker getPhotoTaker();

    abstract public Activity getActivity();

    abstract public void handleResume();

    abstract public void handleDestroy();

    abstract public void handlePause();

    abstract public ClientConfig getClientConfig();

    abstract public RequestQueue getRequestQueue();

    abstract public ScrollText getScrollText();

    abstract public boolean isForeground();

    abstract public void recycle();

    abstract public Handler getHandler();

    abstract public TopBar getTopBar();

    abstract public GameMapView getMapView();

    abstract public HomeScreen getHomeScreen();

    abstract public void refreshNavigation();

    abstract public FiefPanel getMapPanel();

    abstract public void refresh();

    abstract public void handleNewIntent();

    abstract public ChargeManager getChargeManager();

    abstract public int compareVersion(String curVersion,
            String clientVersion);

    /**
     * The bitmap loaders differ by key: this one takes an int id, while loadScaledBitmap,
     * loadBitmapFile and loadCachedBitmap take a path string.
     */
    abstract public Bitmap loadBitmap(int bitmapId);

    /**
     * Scale factors are floats here but ints in the three-argument loadDrawable, so a fractional
     * scale such as 0.5f compiles only for this method.
     */
    abstract public Bitmap loadScaledBitmap(String imagePath, float scaleX,
            float scaleY);

    abstract public Drawable loadDrawable(String imagePath);

    abstract public Drawable loadDrawable(String imagePath, int scaleX,
            int scaleY);

    /**
     * Three inflation entry points share a layout id: this one and inflateTo take a parent
     * ViewGroup, while inflate(int) further down takes none.
     */
    abstract public View inflate(int layoutId, ViewGroup parent);

    abstract public void goBack();

    /**
     * Three int parameters in a row: swapping status, textColor or type still compiles, so
     * arguments must follow the declared order.
     */
    abstract public void showMessage(int status, int textColor, int type,
            String msg);

    abstract public void updateLocation(Location location);

    abstract public void addView(View view);

    /**
     * The show overloads are picked at compile time from the argument's static type, so a caller
     * holding the object as Object or a supertype must cast it to select the intended screen.
     */
    abstract public void show(Army army);

    abstract public void show(User user);

    abstract public void show(Building building);

    abstract public void show(TroopInfo troop);

    abstract public void show(NameTable spoils,
            BattleReport report);

    abstract public void show(Hero hero);

    abstract public void show(FiefKind kind);

    abstract public void show(Formation formation);

    abstract public void show(ActivityInfo notice);

    abstract public void show(Ranking ranking);

    /**
     * The two booleans are unnamed flags; callers must keep their positions, since swapping them
     * still compiles.
     */
    abstract public void show(Ranking ranking, boolean flag,
            boolean flag2);

    abstract public void show(BattleData battle);

    abstract public void show(PlayerSnapshot snapshot);

    abstract public void show(BonusItem bonus);

    abstract public void setOpenPanel(TrackedPanel openPanel);

    abstract public void postToUi(Runnable runnable);

    /**
     * Three ways to send a server command with a Callback: requestAsync, requestWith, which also
     * carries a message string, and requestSilently further down.
     */
    abstract public void requestAsync(String command, Callback callback);

    abstract public void requestWith(String command, String message,
            Callback callback);

    abstract public void showConfirm(String title, String content,
            String buttonText, boolean back);

    abstract public void showPrompt(String title, String content,
            boolean back);

    /**
     * Takes a raw List, so the element type is not checked when compiling; an element of the wrong
     * type surfaces only where the list is read.
     */
    abstract public void showList(List buttons);

    abstract public void setEnabled(boolean enabled);

    public abstract Drawable loadDrawableRes(int drawableId);

    public abstract Drawable loadDrawableByName(String imagePath);

    public abstract View inflateTo(int layoutId, ViewGroup parent);

    abstract public void finishGame();

    abstract public void removeView(View view);

    /**
     * update, remove and delete follow the same overloading by parameter type as show, with the
     * same compile-time choice of method.
     */
    abstract public void update(Army army);

    abstract public void update(User user);

    public abstract void update(NameTable spoils,
            BattleReport report);

    abstract public void update(BattleData battle);

    abstract public void requestSilently(String command, Callback callback);

    abstract public String getTextById(int id);

    abstract public void showLoading();

    abstract public void showView(View view);

    abstract public void remove(Army army);

    abstract public void remove(User user);

    abstract public boolean hasFile(String path);

    abstract public Bitmap loadBitmapFile(String path);

    abstract public View getView(int resId);

    /**
     * May return any TrackedPanel subtype. RecruitGeneralTask tests for RecruitWindow with instanceof
     * before it casts.
     */
    abstract public TrackedPanel getOpenPanel();

    public abstract void hideView(View view);

    abstract public void delete(Army army);

    // the army on the map, with the history LoadDataInvoker loaded (GameState.historyCache)
    abstract public void showArmy(Army army);

    public abstract Bitmap loadCachedBitmap(String path);

    abstract public void hideLoading();

    abstract public void setMode(int mode);

    abstract public Context getContext();

    abstract public String getResourceText(int index);

    abstract public void showHint(String text);

    abstract public View findViewById(int id);

    abstract public void initialize();

    abstract public void showToast(String msg);

    abstract public Resources getResources();

    public abstract String getString(int id);

    /**
     * Returns Object, so each caller casts the result to the service type it asked for by name.
     */
    public abstract Object getSystemService(String name);

    abstract public TabView getTabView();

    abstract public void setStatus(String shortTip);

    abstract public void start();

    abstract public void releaseMemory();

    abstract public Location getLocation();

    abstract public void restart();

    abstract public void handleUserLeave();

    public abstract void handleConfigChange();

    abstract public void drawFrame();

    abstract public void trimMemory();

    public abstract void dismissAll();

    public abstract void stop();

    public abstract void saveState();

    public abstract void clearCache();

    abstract public ActionBarView getActionBarView();

    abstract public FileCache getFileCache();

    // members that callers reach through GameConfig.getActivityProxy()
    abstract public View inflate(int layoutId);

    /**
     * This alert form takes no callback; the three-argument alert and confirm take a Callback for
     * the follow-up.
     */
    abstract public void alert(String msg);

    abstract public void alert(String title, String msg,
            Callback callback);

    abstract public void confirm(String msg,
            Callback callback);

    abstract public String getColorText(int colorId);

    abstract public void showWarn(String title, String subTitle, String msg,
            boolean back);

    abstract public void updateUI();

    abstract public void openChat(User contact);

    abstract public void openClanById(int clanId);

    abstract public void showScreen(int index);

    abstract public int getResourceId(String name, String defType);

    abstract public void showProgress(String msg);

    /**
     * payType, userId and amount are all ints, so an argument-order slip compiles without warning.
     */
    abstract public void orderRecharge(int payType, int userId, int amount,
            String info);

    abstract public void openShop();

    abstract public void checkOrder();

    abstract public NotifyPanel getNotifyPanel();

    abstract public void refreshAll();

    abstract public void setPlayer(PlayerSnapshot snapshot);

    abstract public void showMain();

    abstract public void startGame();

    abstract public void onLoadingDone();

    abstract public MemoryChecker getStorageInfo();

    abstract public void openSettings();

    abstract public void openUrl(String url);

    abstract public void retrievePassword();

    abstract public void exitApp();

    abstract public void goHome();

    abstract public void showResult(NameTable result, boolean silent, boolean refresh);

    abstract public void show(NameTable result);

    abstract public void updateUI(UserInfo info);

    /**
     * android.util.LruCache evicts its least recently used entries once full, so a bitmap stored
     * earlier may be gone later and has to be loaded again.
     */
    abstract public android.util.LruCache<String, Bitmap> getBitmapCache();

    // windows register while shown: getCurrentWindow() is the last, dismissAll() closes them
    abstract public void addWindow(Object window, android.app.Dialog dialog);

    /**
     * The window parameters and getCurrentWindow's result are typed Object, so the compiler
     * accepts any value here and callers cast what they read back.
     */
    abstract public void removeWindow(Object window);

    abstract public Object getCurrentWindow();

    abstract public void openBackpack();

    abstract public void openDungeon();

    /** The enemy holding a dungeon slot (TroopDeployPage's header). */
    abstract public void showBattleInfo(com.branelia.kingdoms.model.BattleInfo battle, com.branelia.kingdoms.protocol.BattleSlot slot);

    // the main screen's menu bar (ui.MenuBar)
    abstract public void openHeroes();

    abstract public void openContacts();

    abstract public void openGuild();

    abstract public void openWheel();

    abstract public void openQuests();

    abstract public void hideKeyboard(View view);

    abstract public void openGuildChat(Family guild);

    abstract public void openGuildMembers(Family guild);

    abstract public void searchPlayers(PlayerSearch request);

    abstract public void viewUserInfo(User player);
}
