/*
 * Tests the lucky wheel end to end on the main screen, against the world held by StandInRule's
 * servers. Each test opens a machine through machine(), loads reel results into world.draws, then
 * clicks the spin button. turn() steps the looper and the blink animation until a result or error
 * dialog appears. The test then checks the cost and prize against the world's account and
 * resources, and the winner list the wheel reloads. world.res is refilled before every test,
 * because the world carries over between tests.
 */
package com.branelia.kingdoms.ui.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.ui.MainScreenTest;
import com.branelia.stub.World;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The lucky wheel from the 轮盘 tab: a machine's draw, its multiple, a late draw and a draw the player cannot pay. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    /**
     * Resource ids from AttrType, used as keys into world.res and to set the player's food and 元宝
     * there.
     */
    private static final int FOOD = AttrType.ATTR_TYPE_FOOD.number, RMB = AttrType.ATTR_TYPE_RMB.number;

    /** The player's 元宝 as at the start, whatever an earlier test spent. */
    @Before
    public void fillTheGold() {
        // 100 covers every paid draw here: machine 0 costs 10 and the middle machine costs 3 × 20
        // = 60.
        StandInRule.servers.game.world.res.put(RMB, 100);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes its real size
    public void aMachineDrawsThreeReelsPaysTheirMultipleAndListsTheWinner() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        World world = StandInRule.servers.game.world;
        GambleDialog wheel = machine(main, 0);
        assertEquals("初级转盘", text(wheel.container.findViewById(R.id.title)));
        // The winner list loads from the server after the wheel opens, so the test waits for a
        // first row before reading it.
        StandInRule.until(() -> winners(wheel).getCount() >= 1);
        assertTrue(row(wheel, 0).startsWith("幸运儿北境王通过初级转盘获得了"));
        wheel.container.findViewById(R.id.btn2).performClick();
        assertEquals("幸运轮盘说明", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.msg1)).contains("三个相同得36倍奖励，两个相同得6倍"));
        // laid out, the title takes one line and the text all it needs
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title), help = ShadowDialog.getLatestDialog().findViewById(R.id.msg1);
        assertEquals(1, title.getLineCount());
        // The text layout being no taller than the view means no line of the help text is cut off.
        assertTrue(help.getLayout().getHeight() <= help.getHeight());
        ShadowDialog.getLatestDialog().dismiss();

        // These are snapshots taken before the spin, so the checks compare changes rather than
        // absolute amounts.
        int rmb = world.account().getRmb(), food = world.res.get(FOOD), listed = winners(wheel).getCount();
        // Three results, one per reel, are taken in order by the next draw; two reels alike pay
        // the 6× multiple.
        world.draws.addAll(Arrays.asList(2, 2, 3));
        wheel.spinButton.performClick();
        turn(wheel, () -> "恭喜获得6倍奖励!".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.msg1))));
        // the reels stop at the results (1-based): 粮草, 粮草, 加速令
        assertEquals("×6", text(wheel.resultView));
        // Machine 0 costs 10 元宝 a draw and pays 100 粮草 per multiple, so this draw pays 6 × 100 =
        // 600.
        assertEquals(rmb - 10, world.account().getRmb());
        assertEquals(food + 600, (int) world.res.get(FOOD));

        // Closing the result dialog makes the wheel refresh its winner list, which should grow by
        // exactly this draw.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> winners(wheel).getCount() == listed + 1);
        // The content's third child shows the player's 元宝, here 10 fewer than before the draw.
        assertTrue(((TextView) ((ViewGroup) wheel.content).getChildAt(2)).getText().toString().contains("元宝: " + (rmb - 10)));
        assertEquals("幸运儿长风通过初级转盘获得了粮食 ×600", row(wheel, 0).trim());
    }

    @Test
    public void threeAlikePay36FoldTwo6AndNone1() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        World world = StandInRule.servers.game.world;
        GambleDialog wheel = machine(main, 1);
        int[][] draws = { { 1, 1, 1 }, { 3, 1, 3 }, { 1, 2, 3 } };
        int[] multiples = { 36, 6, 1 };
        for (int i = 0; i < draws.length; i++) {
            int money = world.account().getMoney(), rmb = world.account().getRmb();
            for (int r : draws[i])
                world.draws.add(r);
            // For the middle machine this is 36, 6 and then 1; for example a 36× win adds 200 × 36
            // = 7200 金钱.
            String won = "恭喜获得" + multiples[i] + "倍奖励!";
            wheel.spinButton.performClick();
            turn(wheel, () -> won.equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.msg1))));
            // the middle machine: 20 元宝 a draw, twice the stake (金钱 100)
            assertEquals(rmb - 20, world.account().getRmb());
            // The second draw's pair is result 3, which the last loop shows paying ×2 rather than
            // 金钱, so its money is not checked.
            if (i != 1)
                assertEquals(money + 200 * multiples[i], world.account().getMoney());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        }
        // Each of the three paid draws adds exactly one entry to the wheel's history.
        assertEquals(3, wheel.history.size());
        // the reels stop on 金钱, 粮草 and 加速令, each with its picture and what the middle machine pays
        String reels = "";
        Set<Integer> pictures = new HashSet<Integer>();
        for (int k = 0; k < 3; k++) {
            reels += text(cell(wheel, k).findViewById(R.id.cnt));
            pictures.add(shadowOf(((ImageView) cell(wheel, k).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("×200×200×2", reels);
        // Three distinct resource ids, none of them 0, show that each reel cell got its own
        // picture.
        assertTrue(pictures.size() == 3 && !pictures.contains(0));
    }

    @Test
    public void aDrawBackAfter20SecondsIsDroppedAndOffersTheShop() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        GambleDialog wheel = machine(main, 0);
        int rmb = GameState.playerData.getRmb();
        StandInRule.servers.game.world.draws.addAll(Arrays.asList(1, 1, 1));
        wheel.spinButton.performClick();
        // Moving the start 21 s into the past makes the draw's reply arrive after the 20 s limit.
        wheel.startTime -= 21000;
        turn(wheel, () -> ShadowDialog.getLatestDialog().findViewById(R.id.name) != null);
        assertEquals("网络超时，请稍候重试\n是否前往商城?", text(ShadowDialog.getLatestDialog().findViewById(R.id.name)));
        // The reply still arrives (responseTime is set), but it is dropped: no history entry and
        // no 元宝 spent.
        StandInRule.until(() -> wheel.responseTime != 0);
        assertEquals(0, wheel.history.size());
        assertEquals(rmb, GameState.playerData.getRmb());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        // the shop, and the wheel stays closed when its reels stop a second later
        turn(wheel, () -> wheel.spinAnim.hasEnded());
        assertFalse(wheel.isShowing());
        assertEquals("商  城", text(MainScreenTest.dialog().findViewById(R.id.title)));
    }

    @Test
    public void aDrawThePlayerCannotPayOffersTheShop() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        World world = StandInRule.servers.game.world;
        // Leaves the player too few 元宝 for machine 2's draw, so the draw must be refused without
        // charging.
        world.res.put(RMB, 25);
        GambleDialog wheel = machine(main, 2);
        wheel.spinButton.performClick();
        turn(wheel, () -> ShadowDialog.getLatestDialog().findViewById(R.id.name) != null);
        assertEquals("元宝不足\n是否前往商城?", text(ShadowDialog.getLatestDialog().findViewById(R.id.name)));
        // The world's balance is unchanged, so nothing was charged for the refused draw.
        assertEquals(25, world.account().getRmb());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> !wheel.isShowing() && "商  城".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.title))));
    }

    /** Taps 轮盘, then the machine's row: its wheel. */
    private static GambleDialog machine(MainActivity main, int index) throws Exception {
        main.findViewById(R.id.wheelBt).performClick();
        AlertDialog machines = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking list row index opens that machine; 0 is the first machine, 1 the middle one and
        // 2 the third.
        machines.getListView().performItemClick(null, index, 0);
        // Waits for a dialog other than the machine list that has a spin button, meaning the wheel
        // has opened.
        StandInRule.until(() -> ShadowDialog.getLatestDialog() != machines && ShadowDialog.getLatestDialog().findViewById(R.id.btn1) != null);
        View spin = ShadowDialog.getLatestDialog().findViewById(R.id.btn1);
        // The spin button's listener is a SpinStarter whose owner is the wheel dialog, which gives
        // the test the GambleDialog itself.
        return ((SpinStarter) shadowOf(spin).getOnClickListener()).owner;
    }

    /** What reel k shows. */
    private static View cell(GambleDialog wheel, int k) {
        // The content's first child holds the reels; reel k's first child is the cell with the
        // count (cnt) and the picture (img).
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) wheel.content).getChildAt(0)).getChildAt(k)).getChildAt(0);
    }

    private static ListView winners(GambleDialog wheel) {
        // The winner list is the content's fourth child; the third holds the balances.
        return (ListView) ((ViewGroup) wheel.content).getChildAt(3);
    }

    private static String row(GambleDialog wheel, int i) {
        ListView list = winners(wheel);
        // Builds row i fresh from the adapter and reads its info text, so this does not depend on
        // which rows the ListView has laid out.
        return text(list.getAdapter().getView(i, null, list).findViewById(R.id.info));
    }

    /**
     * Runs the main looper with its clock 50 ms on a round (the reels turn by it), and the frames of 开始's
     * blink, which Robolectric does not draw, until the condition holds.
     */
    private static void turn(GambleDialog wheel, Callable<Boolean> condition) throws Exception {
        Transformation frame = new Transformation();
        StandInRule.until(() -> {
            // The condition is checked only after each 50 ms step, so it sees the reels' state
            // after they have advanced.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            wheel.spinAnim.getTransformation(SystemClock.uptimeMillis(), frame);
            return condition.call();
        });
    }

    private static String text(View view) {
        // Returns null for a missing view, so a poll for a dialog field that has not appeared yet
        // reads as not there instead of throwing.
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
