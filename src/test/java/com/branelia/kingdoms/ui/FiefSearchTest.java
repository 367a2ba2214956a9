/*
 * Exercises the fief panel's 查找 dialog and the lists each mode opens, checking the rows against
 * the world w held by StandInRule. search opens 查找 from searchBt and clicks a mode by view id.
 * list gives the result ListView a size so its rows exist, and text compares the bracketed text.
 * Tests that change w.favorites copy it first and restore it in finally, so later tests find the
 * list as it was.
 */
package com.branelia.kingdoms.ui;

import static com.branelia.kingdoms.ui.MainScreenTest.dialog;
import static com.branelia.kingdoms.ui.MainScreenTest.settle;
import static com.branelia.kingdoms.ui.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.stub.World;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fief panel's 查找 and what it opens: players, cities, coordinates, favourites, holy cities, towns and 肥羊. */
@RunWith(RobolectricTestRunner.class)
public class FiefSearchTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    private MainActivity screen;
    private World w;

    @Before
    public void start() throws Exception {
        screen = StandInRule.mainScreen();
        w = StandInRule.servers.game.world;
        settle();
    }

    /** 查找, then one of its modes. */
    private Dialog search(int mode) throws Exception {
        // settle comes only after the mode's click; opening 查找 itself is read at once.
        screen.findViewById(R.id.searchBt).performClick();
        dialog().findViewById(mode).performClick();
        settle();
        return dialog();
    }

    /**
     * Without measure and layout the ListView has no child rows, and getChildAt would return null;
     * 2000 pixels of height lays out every row these tests need.
     */
    private static ListView list(Dialog d) throws Exception {
        ListView l = (ListView) d.findViewById(R.id.listView);
        l.measure(0, 0);
        l.layout(0, 0, 320, 2000);
        settle();
        return l;
    }

    /**
     * A tile id packs x in the high 32 bits and y in the low 32, e.g. 437L << 32 | 113 gives
     * "(437,113)".
     */
    private static String tile(long id) {
        return "(" + (id >> 32) + "," + (int) id + ")";
    }

    @Test
    public void aPlayerIdListsThatPlayersFiefs() throws Exception {
        Dialog d = search(R.id.userId);
        ((EditText) d.findViewById(R.id.input)).setText("20002");
        d.findViewById(R.id.btn2).performClick();
        settle();
        // Player 20002's list holds a single field army, which is w.others.get(1).
        assertEquals("[野外部队][" + tile(w.others.get(1).getArmyId()) + "][收藏]", text(list(dialog())));
        assertTrue(text(dialog()), text(dialog()).startsWith("[北境王 的领地]"));

        d = search(R.id.userId);
        ((EditText) d.findViewById(R.id.input)).setText("99999");
        d.findViewById(R.id.btn2).performClick();
        settle();
        // An unknown id answers with a dialog instead of an empty list.
        assertEquals("[没有找到该玩家][确定]", text(dialog()));
    }

    @Test
    public void aCityOfAProvinceMovesTheMapThere() throws Exception {
        ListView l = list(search(R.id.city));
        // The first level lists provinces, beginning with 北京 and 天津.
        assertTrue(text(l), text(l).startsWith("[北京 (京)][天津 (津)]"));
        l.getChildAt(0).performClick();
        l = list(dialog());
        assertEquals("[北京 (京)][东城]", text(l)); // the city's name in its colour, not its markup
        Spanned city = (Spanned) ((TextView) l.getChildAt(1).findViewById(R.id.province)).getText();
        // The first two characters carry a ForegroundColorSpan, so the colour comes through as a
        // span and not as markup text.
        assertEquals(0xff1e6fb8, city.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        // Row 0 of a province's list is its header, and tapping it goes back to the province list.
        l.getChildAt(0).performClick();
        l = list(dialog());
        assertTrue(text(l), text(l).startsWith("[北京 (京)][天津 (津)]"));
        l.getChildAt(0).performClick();
        // Row 1 of 北京's list is 东城, which moves the map.
        list(dialog()).getChildAt(1).performClick();
        // 116.42E 39.93N: 104778 and 35937 units of 4", tiles of 250 units
        assertEquals(419L << 32 | 143, screen.getMapView().getCentre());
        // Choosing a city closes the search, so no dialog still shows 按城市查找.
        assertFalse(dialog() != null && text(dialog()).contains("按城市查找"));
    }

    @Test
    public void coordinatesMoveTheMapToThatTile() throws Exception {
        Dialog d = search(R.id.idx);
        EditText x = (EditText) d.findViewById(R.id.x), y = (EditText) d.findViewById(R.id.y);
        x.setText("437");
        // IME_ACTION_NEXT on x moves the focus on to y.
        x.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(y.isFocused());
        y.setText("113");
        d.findViewById(R.id.btn2).performClick();
        // The centre is packed as in tile(); btn2 moves the map without settle.
        assertEquals(437L << 32 | 113, screen.getMapView().getCentre());
    }

    @Test
    public void favouritesAreListedRemovedAndAdded() throws Exception {
        List<Long> kept = new ArrayList<Long>(w.favorites);
        try {
            // The single favourite the world starts with is fief 1's field.
            long field = w.fiefs.get(1).getArmyId();
            ListView l = list(search(R.id.favor));
            assertTrue(text(dialog()), text(dialog()).startsWith("[领地收藏夹][总共收藏了1块领地]"));
            assertEquals("[农田][" + tile(field) + "][取消收藏]", text(l));
            // The row's favor button toggles the favourite, and its toast tells which way.
            l.getChildAt(0).findViewById(R.id.favor).performClick();
            settle();
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
            assertTrue(w.favorites.isEmpty());
            dialog().dismiss();
            search(R.id.favor);
            assertEquals("[没有收藏领地!][确定]", text(dialog()));
            dialog().dismiss();

            // The first 肥羊 row is added, which is w.others.get(0).
            l = list(search(R.id.sheep));
            l.getChildAt(0).findViewById(R.id.favor).performClick();
            settle();
            assertEquals("该领地已经成功添加至领地收藏夹", ShadowToast.getTextOfLatestToast());
            assertEquals(w.others.get(0).getArmyId(), (long) w.favorites.get(0));
            // The same row's button now offers removal.
            assertEquals("[取消收藏]", text(list(dialog()).getChildAt(0).findViewById(R.id.favor)));
        } finally {
            w.favorites.clear();
            w.favorites.addAll(kept);
        }
    }

    @Test
    public void aFavouriteTheServerNoLongerHasMakesTheListReload() throws Exception {
        List<Long> kept = new ArrayList<Long>(w.favorites);
        try {
            // The world's list is emptied, but the client still lists the favourite it already
            // knows.
            w.favorites.clear();
            ListView l = list(search(R.id.favor));
            // Removing a favourite the server lacks fails and sets GameState.favoriteFiefDirty.
            l.getChildAt(0).findViewById(R.id.favor).performClick();
            settle();
            assertTrue(text(dialog()), text(dialog()).startsWith("[取消收藏失败]"));
            assertTrue(GameState.favoriteFiefDirty);
            dialog().dismiss();
            w.favorites.add(w.others.get(2).getArmyId());
            // A dirty flag makes the next search reload from the world, which clears the flag and
            // lists only others(2).
            l = list(search(R.id.favor));
            assertFalse(GameState.favoriteFiefDirty);
            assertEquals("[野外部队][" + tile(w.others.get(2).getArmyId()) + "][取消收藏]", text(l));
        } finally {
            w.favorites.clear();
            w.favorites.addAll(kept);
        }
    }

    @Test
    public void holyCitiesFamousCitiesAndTowns() throws Exception {
        // The holy mode opens a dialog whose tabs are holy, famous and town.
        search(R.id.holy).findViewById(R.id.holy).performClick();
        settle();
        ListView l = list(dialog());
        assertEquals("[洛阳][天下之中的圣都][收藏]", text(l));
        l.getChildAt(0).performClick();
        settle();
        assertEquals("[城池信息][洛阳][前往][战役][关闭]", text(dialog()));
        dialog().dismiss();
        // Two dismissals close the city information and then the holy-city list.
        dialog().dismiss();

        search(R.id.holy).findViewById(R.id.famous).performClick();
        settle();
        assertEquals("[虎牢关][扼守洛阳东面的雄关][收藏]", text(list(dialog())));
        dialog().dismiss();
        search(R.id.holy).findViewById(R.id.town).performClick();
        settle();
        assertEquals("[黄巾营寨][黄巾余党盘踞的营寨][收藏][黑山营寨][黑山贼盘踞的营寨][收藏]", text(list(dialog())));
    }

    @Test
    public void sheepAreTheFiefsWithFewerTroopsThanTheCity() throws Exception {
        String rows = text(list(search(R.id.sheep)));
        // Only others(0) and others(1) are listed; others(2) is not among the 肥羊.
        assertEquals("[野外部队][" + tile(w.others.get(0).getArmyId()) + "][收藏][野外部队][" + tile(w.others.get(1).getArmyId())
                + "][收藏]", rows);
    }

    @Test
    public void favouritesComeTenAtATime() throws Exception {
        List<Long> kept = new ArrayList<Long>(w.favorites);
        try {
            w.favorites.clear();
            // Twelve favourites at x 400 to 411, all at y 100.
            for (int i = 0; i < 12; i++)
                w.favorites.add((long) (400 + i) << 32 | 100);
            // A new main screen, so the client loads the twelve favourites afresh.
            screen = StandInRule.mainScreen();
            settle();
            screen.findViewById(R.id.searchBt).performClick();
            dialog().findViewById(R.id.favor).performClick();
            settle();
            assertTrue(text(dialog()), text(dialog()).contains("[总共收藏了12块领地]"));
            ListView l = (ListView) dialog().findViewById(R.id.listView);
            // Before layout the adapter holds the first 10; laying the list out to 2000 pixels
            // brings in the remaining 2.
            assertEquals(10, l.getAdapter().getCount());
            list(dialog());
            assertEquals(12, l.getAdapter().getCount());
            // Item 11 is the last favourite, so the adapter keeps the world's order.
            assertEquals((long) w.favorites.get(11), ((com.branelia.kingdoms.cache2.Army) l.getAdapter().getItem(11)).getArmyId());
        } finally {
            w.favorites.clear();
            w.favorites.addAll(kept);
        }
    }
}
