/*
 * Tests the tutorial guide drawn in the guideWindow view over the main screen, the deploy page or
 * the backpack. A chain waits when a GameConfig state field is -1 or a bit in world.guideFlags is
 * clear. Visiting home (or opening a battle's deploy page) shows the first waiting chain. tap()
 * advances a tip or clicks a target's copy once the step accepts taps, and a completed chain sets
 * its bit on the server. enter() logs in again with chosen flags, and tip() waits for a tip text
 * before reading it.
 */
package com.branelia.kingdoms.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.battle.BackpackPanel;
import com.branelia.kingdoms.ui.battle.DungeonPage;
import com.branelia.stub.World;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The tutorial guide: its chains over the main screen, completed by the player's taps, and the flag bits that end them. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    private World world;
    private MainActivity main;
    private ViewGroup guide;

    @Before
    public void noGuideWaits() {
        world = StandInRule.servers.game.world;
        // 0 keeps the soul chain from waiting, so each test marks with -1 only the chains it
        // drives.
        GameConfig.soulRewardState = 0;
    }

    @Test
    public void theFirstLoginsTipLeadsToTheDungeonAndDoesNotComeBack() throws Exception {
        world.name = null; // a new role
        // The soul chain is also waiting here, yet the first-login tip is the one shown.
        GameConfig.soulRewardState = -1;
        main = StandInRule.mainScreen();
        guide = (ViewGroup) main.findViewById(R.id.guideWindow);
        assertEquals("参见领主大人，我是小将张三。\n全军将士已经整装待发，大人一声号令，就能踏平副本！", tip());
        assertEquals("绿张三", text(guide.findViewById(R.id.heroName)));

        // Tapping the tip moves on to the chain's next step, which highlights 副本.
        tap(guide);
        // 102: a copy of 副本 over the dimmed screen, its text and its arrow
        assertEquals("点击挑战副本", text(guide.getChildAt(1)));
        // its copy lies on 副本 in a frame of 20 px, the arrow above it
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        View target = main.findViewById(R.id.actBt), copy = guide.getChildAt(0), arrow = guide.getChildAt(2);
        int[] at = new int[2], copyAt = new int[2], arrowAt = new int[2];
        target.getLocationInWindow(at);
        copy.getLocationInWindow(copyAt);
        arrow.getLocationInWindow(arrowAt);
        // With a 20 px frame on every side, a 100×60 button at (300,500) gives a copy at (280,480)
        // of 140×100.
        assertEquals((at[0] - 20) + "," + (at[1] - 20) + " " + (target.getWidth() + 40) + "x" + (target.getHeight() + 40),
                copyAt[0] + "," + copyAt[1] + " " + copy.getWidth() + "x" + copy.getHeight());
        // The arrow's centre is within 10 px of the target's centre across, and it sits above the
        // target.
        assertTrue(Math.abs(arrowAt[0] + arrow.getWidth() / 2 - at[0] - target.getWidth() / 2) < 10 && arrowAt[1] < at[1]);
        // Tapping the copy acts as tapping 副本: the dungeon page opens and the chain's bit 2 is
        // saved.
        tap(guide.getChildAt(0));
        assertTrue(main.getCurrentWindow() instanceof DungeonPage);
        StandInRule.until(() -> (world.guideFlags & 2) != 0);
        assertFalse(guide.isShown());

        // On the next login the guide stays hidden, and bit 8 is still set because this player
        // already has heroes.
        main = StandInRule.mainScreen();
        StandInRule.until(() -> (world.guideFlags & 8) != 0); // 301 is not for a player with heroes
        assertFalse(main.findViewById(R.id.guideWindow).isShown());
    }

    @Test
    public void theWorldChainComesFirstOpensTheMapAndSavesItsBit() throws Exception {
        // Bit 2 marks the first-login chain as done, so the next waiting chain can show.
        enter(2);
        world.res.put(AttrType.ATTR_TYPE_EXP.number, 1100); // level 10 (prop_user)
        main = StandInRule.mainScreen();
        guide = (ViewGroup) main.findViewById(R.id.guideWindow);
        // Emptying the heroes makes chain 301, which needs a player without heroes, wait after the
        // world chain.
        GameState.heroCache.getItems().clear();
        // The soul chain waits too, yet the world chain is shown first.
        GameConfig.soulRewardState = -1;
        home();
        assertTrue(tip().startsWith("恭喜大人，通往世界的大门已经开启！"));
        tap(guide);
        assertEquals("开始闯荡世界", text(guide.getChildAt(1)));
        tap(guide.getChildAt(0));
        assertTrue(main.getMapPanel().findView(R.id.refreshBt).isShown());
        // The tip ends with the country the player belongs to.
        assertTrue(tip().endsWith("你现在只有1块领地，位于" + GameState.playerData.getCountry().getName() + "境内；"));
        tap(guide);
        assertTrue(tip().startsWith("在这里武力就是一切！"));
        tap(guide);
        // Bit 16 is saved when the world chain's last tip is tapped.
        StandInRule.until(() -> (world.guideFlags & 16) != 0);

        // then 301, for a player without heroes, and its reward
        home();
        assertTrue(tip().startsWith("大人，敌将太强，我军惨败而归！"));
        tap(guide);
        assertEquals("奖励", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
    }

    @Test
    public void aLostBattlesGuidesFollowTheirOrderAndConditions() throws Exception {
        // Bits 2 and 8 set leave only the lost-battle chains to test; the world has one battle and
        // two heroes.
        enter(2 | 8);
        List battles = GameState.battles.getList(), heroes = GameState.heroCache.getItems();
        assertEquals(1, battles.size());
        assertEquals(2, heroes.size());
        // Both fields at -1 make a lost-battle chain wait; this one needs a single battle and two
        // heroes.
        GameConfig.heroRewardState = -1;
        GameConfig.pendingEvent = -1;
        home();
        assertTrue(tip().startsWith("胜负乃兵家常事，立刻招神将复仇吧！"));
        assertEquals(0, GameConfig.heroRewardState + GameConfig.pendingEvent);
        tap(guide);
        assertEquals("阶段奖励", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
        ShadowDialog.getLatestDialog().dismiss();

        // Nothing waits now, so home shows no guide.
        home(); // nothing pending any more
        assertFalse(guide.isShown());
        // Marking an event as waiting again brings up the next lost-battle chain, which ends in
        // the beginner guide dialog.
        GameConfig.pendingEvent = -1;
        home();
        assertTrue(tip().startsWith("呜呜呜~大人，敌军好强，奴家战败了！"));
        tap(guide);
        assertEquals("新手指引", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
        ShadowDialog.getLatestDialog().dismiss();

        // four heroes: bit 5 (sent, not kept); two battles: bit 9
        heroes.addAll(heroes);
        GameConfig.heroRewardState = -1;
        home();
        StandInRule.until(() -> (world.guideFlags & 0x20) != 0);
        battles.addAll(battles);
        GameConfig.pendingEvent = -1;
        home();
        StandInRule.until(() -> (world.guideFlags & 0x200) != 0);
        assertFalse(guide.isShown());
    }

    @Test
    public void eventsStartTheirTwoTipChainsOnceEach() throws Exception {
        enter(2 | 8);
        int[] bits = { 0x40, 0x80, 0x100 };
        String[] tips = { "西施拜见大人", "敌军人多势众", "我身负重伤", "看我披挂上阵", "趁敌军立足不稳", "请大人派出其他猛将出战吧" };
        for (int i = 0; i < bits.length; i++) {
            // Rows 3 to 5 of the dungeon list open battles whose deploy pages each start their own
            // chain.
            battle(3 + i); // 11041, 11051, 11061
            StandInRule.until(() -> guide.isShown() && guide.getChildCount() > 0);
            assertTrue(tip().startsWith(tips[i]));
            Object deploy = main.getCurrentWindow();
            // The guide is drawn in the deploy dialog's window, not the main screen's.
            assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), guide.getRootView()); // over the deploy page
            tap(guide);
            assertTrue(tip().startsWith(tips[i + 3]));
            tap(guide);
            int bit = bits[i];
            StandInRule.until(() -> (world.guideFlags & bit) != 0);
            assertFalse(guide.isShown());
            // Ending the chain leaves the deploy page open.
            assertEquals(deploy, main.getCurrentWindow());
            // Opening the same battle again shows nothing, as the chain's bit is saved.
            battle(3 + i);
            StandInRule.until(() -> true);
            assertFalse(guide.isShown());
        }
    }

    @Test
    public void theSoulChainOpensTheBackpacksSoulsAndSavesItsBit() throws Exception {
        enter(2 | 8);
        GameConfig.soulRewardState = -1;
        new Step201().showGuide(); // as a battle that wins a soul does (DungeonTest)
        StandInRule.until(() -> guide.getChildCount() > 0);
        assertTrue(tip().startsWith("大人，您得到了新将领的魂魄！"));
        tap(guide);
        assertEquals("点击打开背包", text(guide.getChildAt(1)));
        tap(guide.getChildAt(0));
        BackpackPanel bag = (BackpackPanel) main.getOpenPanel();
        assertEquals("关羽将魂", text(bag.getGridView().getChildAt(0).findViewById(R.id.name)));
        // Three children, the copy, its text and the arrow, mean the 兑换 step has been laid out in
        // the backpack.
        StandInRule.until(() -> guide.getChildCount() == 3);
        assertEquals("点击兑换", text(guide.getChildAt(1)));
        // the copy of 兑换 lies over the backpack's own, in the backpack's window
        assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), guide.getRootView());
        int[] at = new int[2], copyAt = new int[2];
        bag.getGridView().getChildAt(0).findViewById(R.id.soulbt).getLocationInWindow(at);
        guide.getChildAt(0).getLocationInWindow(copyAt);
        // The copy sits 20 px up and left of the first soul's 兑换 button, as on the main screen.
        assertEquals((at[0] - 20) + "," + (at[1] - 20), copyAt[0] + "," + copyAt[1]);
        for (int i = 1; i < 3; i++) // 点击兑换 and the arrow, below and left of it, on the screen
            assertTrue(((android.widget.AbsoluteLayout.LayoutParams) guide.getChildAt(i).getLayoutParams()).x >= 0);
        tap(guide.getChildAt(0));
        StandInRule.until(() -> (world.guideFlags & 4) != 0);
        // Tapping 兑换 saves bit 4 and clears the waiting mark.
        assertEquals(0, GameConfig.soulRewardState);
        bag.dismiss();
        StandInRule.until(() -> true);
        // Once the backpack closes, the guide is gone and no guideWindow is left in the main
        // window.
        assertFalse(guide.isShown() || main.getWindow().getDecorView().findViewById(R.id.guideWindow) != null);
    }

    /** The main screen, logged in again with these guide flags. */
    private void enter(long flags) throws Exception {
        world.name = null; // a new role, as an earlier test's rewards stay with the old one
        StandInRule.mainScreen();
        // The flags are set after the first login, so the second login reads them from the world.
        world.guideFlags = flags;
        main = StandInRule.mainScreen();
        guide = (ViewGroup) main.findViewById(R.id.guideWindow);
    }

    /** Taps 副本, then the battle's row: its deploy page starts the chain of the battle's prop. */
    private void battle(int row) {
        main.findViewById(R.id.actBt).performClick();
        // The dungeon page's list holds one row per battle, and row index counts from the top.
        ListView list = ((DungeonPage) main.getCurrentWindow()).listView;
        list.getAdapter().getView(row, null, list).performClick();
    }

    /** The fief panel's 主城: home, where the guide that waits shows. */
    private void home() throws Exception {
        main.findViewById(R.id.homeBt).performClick();
        // An always-true condition, used only to let the work queued by the tap run before the
        // test checks anything.
        StandInRule.until(() -> true);
    }

    /** Taps the view once the step takes taps (1 s after a tip shows). */
    private static void tap(View view) throws Exception {
        Thread.sleep(1000);
        view.performClick();
        StandInRule.until(() -> true);
    }

    private String tip() throws Exception {
        // A tip shows only once the guide is visible with a tip text in it, so this waits for
        // both.
        StandInRule.until(() -> guide.isShown() && guide.findViewById(R.id.tipText) != null);
        return text(guide.findViewById(R.id.tipText));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
