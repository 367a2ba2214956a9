/*
 * Drives the main screen's building dialogs by tapping shown labels, then checks both the dialog
 * text and the world held by StandInRule.servers.game. start() clears world.name and opens a fresh
 * main screen before each test. fief and building reach a dialog, and tap presses a labelled view;
 * settle runs after every click before anything is read. Resources are read from world.res by the
 * MONEY, FOOD and RMB keys. Buildings and fiefs are read from world's lists, so each assertion
 * pair sees the UI and the state that answered it.
 */
package com.branelia.kingdoms.ui;

import static com.branelia.kingdoms.ui.MainScreenTest.dialog;
import static com.branelia.kingdoms.ui.MainScreenTest.settle;
import static com.branelia.kingdoms.ui.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.protocol.BuildingEffectMessage;
import com.branelia.stub.World;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The city's buildings and a fief's special building, from the fief dialogs of the main screen by taps. */
@RunWith(RobolectricTestRunner.class)
public class BuildingsTest {
    /**
     * Keys into world.res. RMB is paid by the 元宝 buttons and starts at 100: 30元宝 leaves 70, 40
     * leaves 60, five hours of speed-up leave 50.
     */
    static final int MONEY = 1, FOOD = 2, RMB = 3;

    @Rule
    public StandInRule standIns = new StandInRule();

    private World world;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        world = StandInRule.servers.game.world;
        world.name = null; // a new role: each test starts from the city as it is made
        // Opened only after world.name is cleared, so the screen loads the role the world has just
        // reset.
        main = StandInRule.mainScreen();
        settle();
    }

    @Test
    public void aBuildingShowsItsInformationAndItsArms() throws Exception {
        fief(0);
        tap("建筑");
        // Only the four built buildings carry a level; 城墙 is listed but marked 未建造.
        assertEquals("[官府  Lv1][农田  Lv1][兵营  Lv1][仓库  Lv1][城墙  未建造]", text(dialog()));
        tap("官府");
        assertEquals("[官府][Lv1][城池的中枢，等级决定其他建筑的上限。][升级][关闭]", text(dialog()));
        // building() starts again from fief 0 rather than going back from the 官府 dialog.
        building("兵营");
        assertEquals("[兵营][1][招募与训练士兵。][兵种][升级][关闭]", text(dialog()));
        tap("兵种");
        assertTrue(text(dialog()), text(dialog()).startsWith("[士兵详情][枪兵]"));
    }

    /** A later level: the costs are paid, the level rises and the dialog goes on to the level after. */
    @Test
    public void anUpgradeWithResourcesRaisesTheLevel() throws Exception {
        building("官府");
        tap("升级");
        Dialog buy = dialog();
        // The bracketed numbers are what is held: 1500 of the 3000 gold and 600 of the 1000 food
        // are needed.
        assertEquals("[官府][2][花费：][\ufffc金币:1500 (3000)\n\ufffc粮食:600 (1000)][城池的中枢，等级决定其他建筑的上限。][建造][100元宝][关闭]",
                text(buy));
        tap("建造");
        assertEquals("[官府升级到2级][确定]", text(dialog()));
        // 3000 − 1500 = 1500 gold and 1000 − 600 = 400 food.
        assertEquals(1500, (int) world.res.get(MONEY));
        assertEquals(400, (int) world.res.get(FOOD));
        assertEquals(102, world.buildings.get(3).getBuildingId());
        // Closing the result dialog uncovers the same buy dialog, now refreshed for level 3 with
        // the remaining 1500 and 400.
        dialog().dismiss();
        assertEquals("[官府][3][花费：][\ufffc金币:4000 (1500)\n\ufffc粮食:1500 (400)][城池的中枢，等级决定其他建筑的上限。][建造][200元宝][关闭]",
                text(buy));
        assertTrue(main.getTopBar().getText().toString().contains("1500"));
    }

    /** Level 1: every dialog closes, the main screen shows the new building, then the server's word. */
    @Test
    public void aNewBuildingWithGoldShowsOnTheMainScreen() throws Exception {
        building("城墙");
        Dialog buy = dialog();
        // The 元宝 button builds level 1 at once without spending gold, so MONEY stays at 3000.
        tap("30元宝");
        assertFalse(buy.isShowing());
        assertEquals("城墙", ShadowToast.getTextOfLatestToast());
        assertEquals("[城墙建造成功][确定]", text(dialog()));
        assertEquals(70, (int) world.res.get(RMB));
        assertEquals(3000, (int) world.res.get(MONEY));
        // The row is found by its new label, which shows that the list now carries the wall's
        // level.
        building("城墙  Lv1");
        assertEquals("[城墙][Lv1][抵御敌军的进攻。][点击任意处关闭]", text(dialog()));
    }

    /** A production building's 升级 and the buy dialog's checks: the prerequisite, resources (the shop), 元宝 (recharge). */
    @Test
    public void aMissingPrerequisiteOrShortageGetsTheCodesAnswer() throws Exception {
        building("农田");
        tap("升级");
        // 建造 is still offered without the prerequisite, and pressing it is refused with 条件不足.
        assertTrue(text(dialog()), text(dialog()).contains("[需要建造【官府】Lv2]"));
        tap("建造");
        assertEquals("[条件不足，不能建造][确定]", text(dialog()));

        // 29 is one short of the wall's 30元宝. refreshBt and settle are needed so the client reads
        // the changed world before the dialogs open.
        world.res.put(MONEY, 399);
        world.res.put(RMB, 29);
        main.findViewById(R.id.refreshBt).performClick();
        settle();
        building("城墙");
        tap("建造");
        assertEquals("[资源不足][你的【金币】不足，可以去商店购买][去购买][关闭]", text(dialog()));
        building("城墙");
        tap("30元宝");
        assertTrue(text(dialog()), text(dialog()).startsWith("[元宝不足]"));
        // Neither refusal added a building; the count is still the four the role starts with.
        assertEquals(4, world.buildings.size());
    }

    /** The fief's farm goes to its next level once the city has the 官府 it needs; at the top it only shows itself. */
    @Test
    public void aFiefsSpecialBuildingIsUpgraded() throws Exception {
        fief(1);
        tap("建筑");
        // On fief 1, 建筑 opens the farm's buy dialog directly, and it needs 官府 Lv2.
        assertEquals("[农田][2][花费：][\ufffc金币:600 (3000)][需要建造【官府】Lv2][每小时产出粮草。][建造][40元宝][关闭]", text(dialog()));
        tap("建造");
        assertEquals("[条件不足，不能建造][确定]", text(dialog()));

        // Upgrading 官府 to 2 in the city makes the farm's prerequisite hold.
        building("官府");
        tap("升级");
        tap("建造");
        fief(1);
        tap("建筑");
        Dialog buy = dialog();
        tap("40元宝");
        assertEquals("[农田升级到2级][确定]", text(dialog()));
        // 100 − 40 = 60.
        assertEquals(60, (int) world.res.get(RMB));
        Building farm = world.fiefs.get(1).getBuilding();
        assertEquals(202, farm.getBuildingId());
        assertEquals(1, farm.getEffects().size());
        // dialog() now returns the result, so the buy dialog is read through its own window; at
        // level 2 it shows the top level and no costs.
        assertEquals("[农田][2][每小时产出粮草。][已达到最高等级][关闭]", text(buy.getWindow().getDecorView()));
    }

    /** Speeding up costs 10 元宝 for each hour begun that the farm needs to fill up, and fills it; the harvest takes it in. */
    @Test
    public void aFarmIsSpedUpAndHarvested() throws Exception {
        // The farm (world index 1) gets one effect with value 600 and baseValue 2000, starting
        // now, which the dialog shows as 产量:2000/5000.
        world.buildings.get(1).setEffects(new ArrayList<Object>(Arrays.asList(World.make(BuildingEffectMessage.class, "type", 21, "value", 600,
                "baseValue", 2000, "startTime", (int) (System.currentTimeMillis() / 1000)))));
        main.findViewById(R.id.refreshBt).performClick();
        settle();
        building("农田");
        Dialog farm = dialog();
        assertEquals("[农田][产量:2000/5000][收获][加速][升级]", text(farm));
        tap("加速");
        assertEquals("[加速完成][确定]", text(dialog()));
        assertEquals(50, (int) world.res.get(RMB)); // 3000 more at 600 an hour: 5 hours
        dialog().dismiss();
        // Speeding up filled the stock to its cap of 5000.
        assertEquals("[农田][产量:5000/5000][收获][加速][升级]", text(farm));
        tap("加速");
        assertEquals("[已经生产完成，不用加速][确定]", text(dialog()));
        dialog().dismiss();

        tap("收获");
        assertEquals("[获得奖励][\ufffc粮食 ×5000\n][确定]", text(dialog()));
        // 1000 food at the start + 5000 harvested = 6000.
        assertEquals(6000, (int) world.res.get(FOOD));
        assertTrue(main.getTopBar().getText().toString().contains("粮食 6000"));
        building("农田");
        assertTrue(text(dialog()), text(dialog()).startsWith("[农田][产量:0/5000]"));
        // An empty farm needs 5000 at 600 an hour, about 8.3 hours, so 9 hours are begun at 10
        // each, which is more than the 50 held.
        tap("加速"); // 90 元宝
        assertTrue(text(dialog()), text(dialog()).startsWith("[元宝不足]"));
        // The refused speed-up spent nothing.
        assertEquals(50, (int) world.res.get(RMB));
    }

    /** A tap on the fief list's row. */
    private void fief(int row) throws Exception {
        ((ViewGroup) main.findViewById(R.id.myFiefScroll)).getChildAt(row).performClick();
        settle();
    }

    /** The main fief's 建筑, then the building's row. */
    private void building(String row) throws Exception {
        // Each call reopens the chain from fief 0, so earlier dialogs left open don't matter.
        fief(0);
        tap("建筑");
        tap(row);
    }

    /** A tap on the top dialog's text or button that begins with the label. */
    private static void tap(String label) throws Exception {
        // Searches the whole window of the latest dialog, buttons included.
        View v = find(dialog().getWindow().getDecorView(), label);
        // The message lists the dialog's text so a renamed label can be seen.
        if (v == null)
            throw new AssertionError(label + " not in " + text(dialog()));
        v.performClick();
        settle();
    }

    /**
     * Depth-first search for the first shown TextView whose text begins with the label. Hidden
     * views are skipped, so a button that is not displayed can't be tapped.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(label))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (find(((ViewGroup) v).getChildAt(i), label) != null)
                return find(((ViewGroup) v).getChildAt(i), label);
        return null;
    }
}
