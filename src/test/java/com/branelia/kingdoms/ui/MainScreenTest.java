/*
 * Drives MainActivity under Robolectric with clicks and touch events, then checks what shows by
 * flattening the visible TextViews of a view, row list or dialog into bracketed strings. Each test
 * reads the World under StandInRule.servers.game and sometimes changes it to set up a case. It
 * then triggers a refresh or builds a new main screen, and calls settle so the server answers and
 * the UI work they post have finished before asserting. Tests that change World fields or
 * GameConfig.serverTimeOffset restore them in finally blocks, so a failed assertion still leaves
 * the values as they were. dialog always picks the latest shown dialog that is not a progress
 * dialog.
 */
package com.branelia.kingdoms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.stub.World;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's fief list, map, fief panel buttons and notice rows, from the main screen by taps. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Every test runs under this rule, and the helpers reach its static servers, mainScreen and
     * until.
     */
    @Rule
    public StandInRule standIns = new StandInRule();

    /**
     * Built once in start; tests that need a screen loaded after their own World changes call
     * StandInRule.mainScreen again and leave this one as it is.
     */
    private MainActivity screen;

    /** The device is in Shanghai (region 9) when the role is made. */
    @Before
    public void start() throws Exception {
        // The fix is registered for the network provider, and setLastKnownLocation must name the
        // same provider for the lookup to return it; it is set before mainScreen runs.
        Location shanghai = new Location(LocationManager.NETWORK_PROVIDER);
        shanghai.setLongitude(121.48);
        shanghai.setLatitude(31.23);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, shanghai);
        // settle lets the first load answer before any test reads the fief rows or notices.
        screen = StandInRule.mainScreen();
        settle();
    }

    @Test
    public void theCityIsPlacedWhereTheDeviceIs() {
        // The region, the main fief id and the map centre must all agree with the same location
        // fix.
        World w = StandInRule.servers.game.world;
        assertEquals(9, w.regionId);
        // The expected id packs 437 into the high 32 bits and 112 into the low 32, the same
        // packing the fief dialog decodes with >> 32 and (int).
        assertEquals(437L << 32 | 112, GameState.playerData.getMainFief());
        assertEquals(437L << 32 | 112, screen.getMapView().getCentre());
    }

    @Test
    public void fiefRowsShowTheTroopsAndOpenTheFief() throws Exception {
        World w = StandInRule.servers.game.world;
        // Row 0 is the city garrison, whose first text starts with the sum of every World troop
        // count; row 1 is the farm fief.
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.myFiefScroll);
        assertEquals(2, rows.getChildCount());
        assertTrue(text(rows.getChildAt(0)), text(rows.getChildAt(0)).startsWith("[庄园守军][" + sum(w.troops.values())));
        assertTrue(text(screen.findViewById(R.id.fiefUserInfo)).contains("[" + sum(w.troops.values()) + "]"));

        // Tapping the farm row opens its dialog and makes its army id troopCache's current id,
        // which the reinforce test relies on too.
        rows.getChildAt(1).performClick();
        settle();
        long field = w.fiefs.get(1).getArmyId();
        // The coordinate in the title comes from the army id: the high 32 bits, then the low int,
        // so an id of 5L << 32 | 7 prints "(5,7)".
        assertEquals("[要塞信息][农田\n(" + (field >> 32) + "," + (int) field + ")][前往][建筑][关闭]", text(dialog()));
        assertEquals(field, GameState.troopCache.getCurrentId());
        // btn1 is 前往, which recentres the map on the fief just opened.
        dialog().findViewById(R.id.btn1).performClick();
        assertEquals(field, screen.getMapView().getCentre());
    }

    @Test
    public void aTapOnTheMapOpensTheFiefThere() throws Exception {
        // homeBt recentres on the main fief first, so the middle of the map view lies on the city
        // and the tap lands on it.
        screen.findViewById(R.id.homeBt).performClick();
        View map = screen.getMapView();
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP with equal down and event times, sent without a DOWN before it, is
        // enough for the map to treat it as a tap on the middle.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        settle();
        assertTrue(text(dialog()), text(dialog()).startsWith("[领地信息][庄园守军"));
    }

    @Test
    public void reinforcementMarchesTheCityTroopsToTheChosenFief() throws Exception {
        World w = StandInRule.servers.game.world;
        // With the current id cleared to 0, the reinforce button asks for a fief to be chosen
        // instead of offering a march.
        GameState.troopCache.setCurrentId(0);
        screen.findViewById(R.id.reinforceBt).performClick();
        assertEquals("[增援][请先在领地列表中选择要增援的领地][取消]", text(dialog()));
        dialog().dismiss();

        ((ViewGroup) screen.findViewById(R.id.myFiefScroll)).getChildAt(1).performClick();
        // The info dialog the row opens is dismissed, so the next dialog() returns the reinforce
        // prompt.
        settle();
        dialog().dismiss();
        // troops totals the city's counts before the march; afterwards the farm's population must
        // have grown by exactly that and the city total must be zero.
        int troops = sum(w.troops.values()), before = w.fiefs.get(1).getPopulation();
        screen.findViewById(R.id.reinforceBt).performClick();
        assertEquals("[增援][派主城部队增援农田？][增援][选将][取消]", text(dialog()));
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).contains("部队调动前往") && text(dialog()).contains("兵力:" + troops));
        assertEquals(before + troops, w.fiefs.get(1).getPopulation());
        assertEquals(0, sum(w.troops.values()));

        // nothing is left to send: the server's own answer
        screen.findViewById(R.id.reinforceBt).performClick();
        // btn1 confirms the march; the server refuses it because no troops remain.
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).startsWith("[调动军队失败]"));
        dialog().dismiss();
        // A refresh reloads the fief list; the farm row's population text is followed by a space,
        // hence the trailing blank in the match.
        screen.findViewById(R.id.refreshBt).performClick();
        settle();
        assertTrue(text(screen.findViewById(R.id.myFiefScroll)).contains("[农田][" + (before + troops) + " "));
    }

    @Test
    public void battleRowsFollowTheBattlesTheRefreshFinds() throws Exception {
        World w = StandInRule.servers.game.world;
        ViewGroup notices = (ViewGroup) screen.findViewById(R.id.msgNotify);
        // The battle the World starts with shows as a siege notice on the first load.
        tapRow(notices, "[庄园守军已被包围，请下令突围]");
        assertEquals("[查看战场][你的 庄园守军 已被包围，请下令进攻][确定][取消]", text(dialog()));
        dialog().dismiss();
        // The first battle is kept so the finally block can put it back.
        BattleInfo old = w.battle;
        // The first battle moves to the ended list and a new one on the farm replaces it, so one
        // refresh finds an ended battle and a new attack at the same time.
        w.ended.add(old);
        // World.make takes field name and value pairs; here the farm's army id serves as both
        // armyId and fiefId.
        w.battle = World.make(BattleInfo.class, "battleId", 2L, "armyId", w.fiefs.get(1).getArmyId(), "fiefId",
                w.fiefs.get(1).getArmyId(), "defenderId", w.userId, "attackerId", 20003, "army", w.fiefs.get(1));
        try {
            screen.findViewById(R.id.refreshBt).performClick();
            settle();
            assertTrue(text(notices), text(notices).contains("[防守庄园守军的战斗结束了]"));
            assertTrue(text(notices), text(notices).contains("[农田遭到攻击，请前往查看]"));

            tapRow(notices, "[防守庄园守军的战斗结束了]");
            assertTrue(text(dialog()), text(dialog()).startsWith("[查看领地][防守 庄园守军 的战斗结束了]"));
            dialog().findViewById(R.id.btn1).performClick();
            settle();
            assertTrue(text(dialog()), text(dialog()).startsWith("[领地信息][庄园守军"));
            dialog().dismiss();

            // a battle that began and ended unseen points to the encounter log
            w.ended.add(World.make(BattleInfo.class, "battleId", 3L, "fiefId", w.fiefs.get(0).getArmyId()));
            screen.findViewById(R.id.refreshBt).performClick();
            settle();
            tapRow(notices, "[]");
            assertEquals("[查看日志][你的领地被攻击了，请查看遇袭日志][确定][取消]", text(dialog()));
            dialog().findViewById(R.id.btn1).performClick();
            settle();
            assertTrue(text(dialog()), text(dialog()).contains("[领地日志]"));
        } finally {
            w.battle = old;
        }
    }

    @Test
    public void theLogListsTheBattlesAtTheFiefsAndOpensTheFief() throws Exception {
        screen.findViewById(R.id.logBt).performClick();
        settle();
        ListView log = (ListView) dialog().findViewById(R.id.listView);
        // ListView creates its rows only during layout, so without measure and layout
        // getChildCount would stay at 0; 320 by 480 pixels leave room for the one row.
        log.measure(0, 0);
        log.layout(0, 0, 320, 480);
        assertEquals(1, log.getChildCount());
        assertTrue(text(log), text(log).contains("[长风][胜利][赤焰侯的三千大军，进攻 "));
        log.getChildAt(0).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).startsWith("[领地信息][庄园守军"));
    }

    @Test
    public void homeAndChargeButtons() throws Exception {
        // Moving the map away first makes the home button's recentring observable.
        screen.getMapView().moveTo(3L << 32 | 4, false, true);
        screen.findViewById(R.id.homeBt).performClick();
        assertEquals(GameState.playerData.getMainFief(), screen.getMapView().getCentre());
        screen.findViewById(R.id.chargeBt).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).startsWith("[商  城]"));
    }

    @Test
    public void friendGuildAndEventRowsOpenTheirDialogs() throws Exception {
        ViewGroup notices = (ViewGroup) screen.findViewById(R.id.msgNotify);
        assertTrue(text(notices), text(notices).contains("[北境王加你为好友]"));
        assertTrue(text(notices), text(notices).contains("[赤焰盟邀请您加入]"));
        tapRow(notices, "[北境王加你为好友]");
        assertEquals("[通知][北境王 加你为好友了][加为好友][查看详情][关闭]", text(dialog()));
        // btn2 is 查看详情, which opens a page naming the sender.
        dialog().findViewById(R.id.btn2).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).contains("北境王"));
        dialog().dismiss();
        tapRow(notices, "[赤焰盟邀请您加入]");
        assertEquals("[赤焰盟][][查看][加入][关闭]", text(dialog()));
        dialog().dismiss();

        // the event shows once: its id becomes the last notice seen
        if (text(notices).contains("[新活动开始了]")) {
            tapRow(notices, "[新活动开始了]");
            assertTrue(text(dialog()), text(dialog()).contains("等级: 1 - 99"));
        }
        assertEquals(1, GameState.noticeVersion);
        // A second main screen reloads the notices from the server; the friend request is still
        // listed because it was not answered.
        MainActivity again = StandInRule.mainScreen();
        settle();
        String rows = text(again.findViewById(R.id.msgNotify));
        assertTrue(rows, rows.contains("[北境王加你为好友]") && !rows.contains("[新活动开始了]"));

        // 加为好友 answers the request: it is not sent again
        tapRow((ViewGroup) again.findViewById(R.id.msgNotify), "[北境王加你为好友]");
        // btn1 is 加为好友; after it, a fresh screen lists the guild invite but no longer the request.
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        again = StandInRule.mainScreen();
        settle();
        rows = text(again.findViewById(R.id.msgNotify));
        assertTrue(rows, rows.contains("[赤焰盟邀请您加入]") && !rows.contains("[北境王加你为好友]"));
    }

    @Test
    public void theNoticesAndTheFiefPanelDoNotCoverEachOther() throws Exception {
        World w = StandInRule.servers.game.world;
        // A copy of the notes is kept so the finally block can restore the list after the extra
        // requests are added.
        List<Object> notes = new ArrayList<Object>(w.notes);
        for (World.Player p : w.players.values())
            w.notes.add(p.user); // three more friend requests
        try {
            MainActivity again = StandInRule.mainScreen();
            settle();
            ViewGroup rows = (ViewGroup) again.findViewById(R.id.msgNotify);
            // At least five rows, so an unbounded notice area would grow far enough to reach the
            // panels below.
            assertTrue(text(rows), rows.getChildCount() >= 5);
            // The fief panel is the parent of fiefUserInfo and the button bar the grandparent of
            // refreshBt; their on-screen bounds are what the rows must not touch.
            Rect row = new Rect(), list = new Rect(), buttons = new Rect();
            ((View) again.findViewById(R.id.fiefUserInfo).getParent()).getGlobalVisibleRect(list);
            ((View) again.findViewById(R.id.refreshBt).getParent().getParent()).getGlobalVisibleRect(buttons);
            // Rows whose getGlobalVisibleRect returns false are off screen and are skipped; every
            // visible row must miss both rectangles.
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getChildAt(i).getGlobalVisibleRect(row))
                    assertFalse(text(rows.getChildAt(i)) + row, Rect.intersects(row, list) || Rect.intersects(row, buttons));
        } finally {
            w.notes.clear();
            w.notes.addAll(notes);
        }
    }

    @Test
    public void lowFoodAddsATroopRow() throws Exception {
        World w = StandInRule.servers.game.world;
        // Resource entry 2 is the amount the screen shows as food; its old value is kept for the
        // finally block.
        int food = w.res.get(2);
        // put returns the earlier spearman count, which the finally block puts back.
        Integer spearmen = w.troops.put(5001, 300000); // they eat more than the city's farm makes
        w.res.put(2, 1);
        // The old offset is kept so the clock shift below can be undone.
        long offset = GameConfig.serverTimeOffset;
        try {
            // half an hour on (the warning comes once in 30 minutes at most), the food is nearly gone
            GameConfig.serverTimeOffset += 1800000;
            screen.findViewById(R.id.refreshBt).performClick();
            settle();
            ViewGroup notices = (ViewGroup) screen.findViewById(R.id.msgNotify);
            // The refresh must add the warning row; tapping it opens a dialog with the time left
            // before troops may desert.
            tapRow(notices, "[粮草储量不够啦]");
            assertTrue(text(dialog()), text(dialog()).contains("你的粮草储备不够了，请及时补充，否则"));
            assertTrue(text(dialog()), text(dialog()).contains("分钟后你的士兵可能会逃亡"));
        } finally {
            w.res.put(2, food);
            w.troops.put(5001, spearmen);
            GameConfig.serverTimeOffset = offset;
        }
    }

    @Test
    public void theFarmMarkerTakesInTheFood() throws Exception {
        World w = StandInRule.servers.game.world;
        int food = w.res.get(2);
        // The resStat marker on the farm row is the control that collects the farm's food.
        View marker = ((ViewGroup) screen.findViewById(R.id.myFiefScroll)).getChildAt(1).findViewById(R.id.resStat);
        assertEquals(View.VISIBLE, marker.getVisibility());
        marker.performClick();
        settle();
        // The collection must raise the server's food by at least 3000.
        assertTrue(w.res.get(2) >= food + 3000);
        assertTrue(text(dialog()), text(dialog()).contains("粮食"));
        // the top line and the panel show the food the server holds now; the farm starts again, without its marker
        assertTrue(screen.getTopBar().getText().toString().contains("粮食 " + w.res.get(2)));
        assertEquals("[" + w.res.get(2) + "]", text(screen.findViewById(R.id.food)));
        // The farm row is looked up again, so the check reads the row the screen shows now.
        assertEquals(View.GONE, ((ViewGroup) screen.findViewById(R.id.myFiefScroll)).getChildAt(1).findViewById(R.id.resStat).getVisibility());
    }

    /**
     * Taps the first row whose flattened text contains the given text, then settles; if none
     * matches it fails and prints the whole list.
     */
    static void tapRow(ViewGroup rows, String text) throws Exception {
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                settle();
                return;
            }
        throw new AssertionError(text + " not in " + text(rows));
    }

    /** The top dialog that shows (a progress dialog aside). */
    public static Dialog dialog() {
        // The loop keeps the last match in the order the dialogs were shown, so the newest wins;
        // with none shown it returns null, which text(Dialog) prints as "no dialog".
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && !(d instanceof ProgressDialog))
                top = d;
        return top;
    }

    public static String text(Dialog d) {
        return d == null ? "no dialog" : text(d.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews, in order, each in brackets. */
    static String text(View v) {
        // Buttons and EditTexts are TextViews too, so their labels appear as bracketed entries, as
        // in "[前往][建筑][关闭]".
        if (v instanceof TextView)
            return "[" + ((TextView) v).getText() + "]";
        StringBuilder s = new StringBuilder();
        // The instanceof test in the loop condition makes a plain View yield an empty string; GONE
        // and INVISIBLE children are skipped with everything under them.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE)
                s.append(text(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static int sum(Iterable<Integer> values) {
        int n = 0;
        for (int v : values)
            n += v;
        return n;
    }

    /** Lets the stand-in answer and the main looper run what the answers post. */
    static void settle() throws Exception {
        // Six rounds of until and a 100 ms sleep give answers from other threads time to arrive;
        // the last until handles what the final answers posted.
        for (int i = 0; i < 6; i++) {
            StandInRule.until(() -> true);
            Thread.sleep(100);
        }
        StandInRule.until(() -> true);
    }
}
