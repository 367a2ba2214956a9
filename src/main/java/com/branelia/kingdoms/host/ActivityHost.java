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
import com.branelia.kingdoms.combat.CombatLog;
import com.branelia.kingdoms.core.Callback;
import com.branelia.kingdoms.core.RequestQueue;
import com.branelia.kingdoms.map.MapModel;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.model.Building;
import com.branelia.kingdoms.model.CombatReward;
import com.branelia.kingdoms.model.Equipment;
import com.branelia.kingdoms.model.FightState;
import com.branelia.kingdoms.model.Formation;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.model.ItemBonus;
import com.branelia.kingdoms.model.Notice;
import com.branelia.kingdoms.model.Ranking;
import com.branelia.kingdoms.model.Snapshot;
import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.model.Troop;
import com.branelia.kingdoms.ui.ActionBarView;
import com.branelia.kingdoms.ui.HomeScreen;
import com.branelia.kingdoms.ui.MapPanel;
import com.branelia.kingdoms.ui.Panel;
import com.branelia.kingdoms.ui.PhotoTaker;
import com.branelia.kingdoms.ui.ScrollText;
import com.branelia.kingdoms.ui.TopBar;
import com.branelia.kingdoms.ui.battle.ChatPanel;
import com.branelia.kingdoms.ui.battle.TabView;
import com.branelia.kingdoms.ui.map.GameMapView;

import java.util.List;

/**
 * Interface that tasks and UI code use to reach the running activity: panels, views, resources,
 * dialogs and server requests. Tasks in the invoke package hold a reference of this type, so every
 * member added here must be implemented by each host.
 */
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

    abstract public MapPanel getMapPanel();

    abstract public void refresh();

    abstract public void handleNewIntent();

    abstract public ChargeManager getChargeManager();

    abstract public int compareVersion(String curVersion,
            String clientVersion);

    abstract public Bitmap loadBitmap(int bitmapId);

    abstract public Bitmap loadScaledBitmap(String imagePath, float scaleX,
            float scaleY);

    abstract public Drawable loadDrawable(String imagePath);

    abstract public Drawable loadDrawable(String imagePath, int scaleX,
            int scaleY);

    abstract public View inflate(int layoutId, ViewGroup parent);

    abstract public void goBack();

    abstract public void showMessage(int status, int textColor, int type,
            String msg);

    abstract public void updateLocation(Location location);

    abstract public void addView(View view);

    /**
     * show, update, remove and delete are overloaded by model type. Java picks the overload from
     * the argument's declared type at compile time, so a reference declared as a supertype will
     * not reach a more specific overload.
     */
    abstract public void show(Army army);

    abstract public void show(Task task);

    abstract public void show(Building building);

    abstract public void show(Troop troop);

    abstract public void show(CombatReward combatReward,
            CombatLog combat);

    abstract public void show(Hero hero);

    abstract public void show(Equipment equipment);

    abstract public void show(Formation formation);

    abstract public void show(Notice notice);

    abstract public void show(Ranking ranking);

    abstract public void show(Ranking ranking, boolean flag,
            boolean flag2);

    abstract public void show(FightState fightState);

    abstract public void show(Snapshot snapshot);

    abstract public void show(ItemBonus itemBonus);

    abstract public void setChatPanel(ChatPanel chatPanel);

    /**
     * Returns nothing, so work that needs a result must deliver it from inside the Runnable.
     */
    abstract public void postToUi(Runnable runnable);

    /**
     * The request methods return nothing. Any result or error reaches the caller only through the
     * Callback.
     */
    abstract public void requestAsync(String command, Callback callback);

    abstract public void requestWith(String command, String message,
            Callback callback);

    abstract public void showConfirm(String title, String content,
            String buttonText, boolean back);

    abstract public void showPrompt(String title, String content,
            boolean back);

    /**
     * Takes a raw List, so the compiler does not check the element type. Callers and the host must
     * agree on what it holds.
     */
    abstract public void showList(List buttons);

    abstract public void setEnabled(boolean enabled);

    public abstract Drawable loadDrawableRes(int drawableId);

    public abstract Drawable loadDrawableByName(String imagePath);

    public abstract View inflateTo(int layoutId, ViewGroup parent);

    abstract public void finishGame();

    abstract public void removeView(View view);

    abstract public void update(Army army);

    abstract public void update(Task task);

    public abstract void update(CombatReward combatReward,
            CombatLog combat);

    abstract public void update(FightState fightState);

    abstract public void requestSilently(String command, Callback callback);

    abstract public String getTextById(int stateContent);

    abstract public void showLoading();

    abstract public void showView(View view);

    abstract public void remove(Army army);

    abstract public void remove(Task task);

    abstract public boolean hasFile(String path);

    abstract public Bitmap loadBitmapFile(String path);

    abstract public View getView(int resId);

    /**
     * May return any ChatPanel subtype. RecruitGeneralTask tests for RecruitWindow with instanceof
     * before it casts.
     */
    abstract public ChatPanel getChatPanel();

    public abstract void hideView(View view);

    abstract public void delete(Army army);

    public abstract Bitmap loadCachedBitmap(String path);

    abstract public void hideLoading();

    abstract public void setMode(int mode);

    /**
     * getContext, getResources, getString and getSystemService share names and signatures with
     * android.content.Context methods. Callers that hold only the host can still reach them.
     */
    abstract public Context getContext();

    abstract public String getResourceText(int index);

    abstract public void showHint(String text);

    abstract public View findViewById(int id);

    abstract public void initialize();

    abstract public void showToast(String msg);

    abstract public Resources getResources();

    /**
     * Tasks build their loading and failure messages through this by passing R.string ids.
     */
    public abstract String getString(int id);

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

    abstract public MapModel getMapModel();
}
