/*
 * Robolectric tests drive the main activity through the 副本 flow: open the tab, pick a slot row,
 * choose troops and a hero on the deploy page, tap 出征, then check the dialogs, the replay and the
 * result page against the world model that the rule's game server holds. Each test writes world
 * fields first and then rebuilds the main screen so the client loads the new values. Because
 * server replies and the replay arrive on the main looper later, the tests wait through
 * StandInRule.until or untilTheReplay. The world, the GameConfig statics and the GameState caches
 * are shared, so @Before resets them.
 */
package com.branelia.kingdoms.ui.battle;

import static com.branelia.kingdoms.ui.MainScreenTest.dialog;
import static com.branelia.stub.World.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ArmyGroup;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.LossEntry;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.stub.World;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dungeon from the 副本 tab: a slot's deploy page and its checks, the battle's replay and its skip,
 * the result page with the casualties, the badge and where its button leads.
 */
@RunWith(RobolectricTestRunner.class)
public class DungeonTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    /**
     * These are the protocol numbers of the two resources, used as keys into world.res.
     */
    private static final int RMB = AttrType.ATTR_TYPE_RMB.number, EXP = AttrType.ATTR_TYPE_EXP.number;
    private World world;
    private MainActivity main;

    /** No guide waits; full troops, 元宝, stamina and items; no VIP, no experience. */
    @Before
    public void aPlayerReadyToFight() throws Exception {
        // The world lives on the rule's server across tests, so every field a test changes is set
        // again here.
        world = StandInRule.servers.game.world;
        // These statics outlive a test; zeroing them keeps a reward or event left by one test from
        // steering where the next test's result page leads.
        GameConfig.soulRewardState = 0;
        GameConfig.heroRewardState = GameConfig.pendingEvent = 0;
        // With userId 0 no role exists yet, so the first call creates it before the fields below
        // are written; the call at the end then loads them.
        if (world.userId == 0)
            StandInRule.mainScreen();
        // A bit mask of guides; later tests clear or replace bits so that exactly one guide waits.
        world.guideFlags = 0x3FE;
        world.vip = 0;
        world.res.put(RMB, 100);
        world.res.put(EXP, 0);
        // Row 0 of the deploy page sends these 300 and row 1 the 200; together they exceed slot
        // 1's cap in the second test.
        world.troops.put(5001, 300);
        world.troops.put(5002, 200);
        world.bag.put(3001, 2);
        // 10 stamina pays slot 0's cost of 4, leaving the 6 that the first test checks.
        for (Hero h : world.heroes)
            set(h, "stamina", 10);
        // Rebuilt after the writes so the client shows them.
        main = StandInRule.mainScreen();
    }

    @Test
    public void aSlotSendsTheHeroAndTroopsAndTheReplayEndsOnItsResult() throws Exception {
        main.findViewById(R.id.actBt).performClick();
        DungeonPage dungeon = (DungeonPage) main.getCurrentWindow();
        // Six slot rows; each row reads name, difficulty and stamina cost.
        assertEquals(6, dungeon.listView.getAdapter().getCount());
        assertEquals("黄巾营寨难度1  体力4", text(row(dungeon, 0)));
        row(dungeon, 0).performClick();
        TroopDeployPage deploy = (TroopDeployPage) main.getCurrentWindow();
        // The top view gives the enemy's force (60) and the player's troop total (300), with
        // nothing selected yet.
        assertTrue(text(deploy.topView).startsWith("黄巾营寨难度：1兵力：60"));
        assertTrue(text(deploy.topView).contains("300兵力出征,已选择0"));

        // the enemy, then 枪兵 and 关羽, picked from the army's heroes
        ((ViewGroup) deploy.content.findViewById(R.id.titleRight)).getChildAt(0).performClick();
        ExpandableListView enemy = (ExpandableListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("敌军", text(enemy.getExpandableListAdapter().getGroupView(0, true, null, enemy)));
        assertEquals("枪兵\uFFFC × 60擅长防守", text(enemy.getExpandableListAdapter().getChildView(0, 0, true, null, enemy)));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // One tap selects the row's whole stack, so the selection jumps from 0 to 300.
        row(deploy, 0).performClick();
        assertTrue(text(deploy.topView).contains("已选择300"));
        deploy.troopView.getView().performClick();
        HeroListPage heroes = (HeroListPage) main.getCurrentWindow();
        row(heroes, 0).performClick();
        // The pick goes through the server, so the test waits until the deploy page names the
        // hero.
        StandInRule.until(() -> text(deploy.troopView.getView()).contains("关羽"));
        assertEquals(deploy, main.getCurrentWindow());
        // The hero cache holds the two heroes the list offers.
        assertEquals(2, GameState.heroCache.getItems().size());

        deploy.content.findViewById(R.id.belowBtn).performClick();
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);
        // 300 枪兵 led by a level-5 hero (power 3000 × 1.5) beat 60 (600): each side loses the other's share, halved
        assertEquals("长风", text(main.findViewById(R.id.atkName)));
        // 300 × 600 / 4500 = 40, halved to 20; the defenders' 60 are all lost.
        assertEquals("20", text(main.findViewById(R.id.atkTotalLoss)));
        assertEquals("60", text(main.findViewById(R.id.defDeath)));
        // Only 10 leave the stored stack although the shown total loss is 20.
        assertEquals(290, (int) world.troops.get(5001));
        // 10 − 4 for slot 0's stamina cost.
        assertEquals(6, world.heroes.get(0).getStamina());
        assertTrue(text(main.findViewById(R.id.listView)).contains("金币×500"));
        // The newest dialog is the win badge, whose first content child is the icon; idling the
        // looper 2 s lets it close by itself before the experience dialog is checked.
        Dialog badge = ShadowDialog.getLatestDialog();
        ImageView icon = (ImageView) ((ViewGroup) badge.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.battle_win, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(badge.isShowing());
        assertEquals("关羽 获得经验 +20", text(dialog().findViewById(R.id.msg1)));
        dialog().dismiss();

        // lossDetail opens the per-side breakdown: total, then each leader's share and units.
        main.findViewById(R.id.lossDetail).performClick();
        String loss = text(dialog().getWindow().getDecorView());
        assertTrue(loss, loss.contains("总伤亡:20关羽伤亡:20枪兵 × 20") && loss.contains("总伤亡:60黄巾营寨伤亡:60枪兵 × 60"));
        dialog().dismiss();
        // below level 5 a campaign battle sends the player home with a tip
        main.findViewById(R.id.belowBtn).performClick();
        // The result page is gone once belowBtn is tapped.
        assertNull(main.findViewById(R.id.lossDetail));
        assertEquals("升级提示", text(dialog().findViewById(R.id.title)));
        assertTrue(text(dialog().findViewById(R.id.msg1)).startsWith("大人现为1级")); // the win's 20 exp (prop_user)
    }

    @Test
    public void theDeployChecksTroopsHeroStaminaCopyCostAndTheContestedSlotInTurn() throws Exception {
        set(world.heroes.get(0), "stamina", 2);
        world.guideFlags &= ~4; // the soul guide has not run
        main = StandInRule.mainScreen();
        TroopDeployPage deploy = slot(1); // 黑山营寨: at most 400, 20 元宝 to open
        // The checks fire in a fixed order: no troops, too many, no hero, stamina, then the slot's
        // cost.
        assertEquals("您的总兵力为零, 请选择士兵出战!", go(deploy));
        dialog().dismiss();
        row(deploy, 0).performClick();
        // 300 + 200 = 500 exceeds slot 1's cap of 400.
        row(deploy, 1).performClick();
        assertEquals("很抱歉，出征人数超过上限，无法出征!", go(deploy));
        dialog().dismiss();
        // A second tap on row 1 deselects it, leaving 300.
        row(deploy, 1).performClick();
        assertEquals("抱歉,请先指定一个武将上阵杀敌!", go(deploy));
        dialog().dismiss();
        hero(deploy, 0);
        // Stamina 2 is short; confirming buys a refill for 10 元宝, so 100 becomes 90.
        assertEquals("将领体力不足,是否花费10", go(deploy));
        dialog().findViewById(R.id.btn1).performClick();
        TroopDeployPage page = deploy;
        // Both the world's hero and the page's own hero must show the refill before the next tap.
        StandInRule.until(() -> world.heroes.get(0).getStamina() == 10 && page.hero.getStamina() == 10);
        assertEquals(90, (int) world.res.get(RMB));
        // The slot's opening fee comes next: 90 − 20 = 70.
        assertEquals("消耗: 20\n20元宝开启副本,是否继续?", go(deploy));
        dialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);
        assertEquals(70, (int) world.res.get(RMB));
        // its spoils hold 关羽's soul: home, where the soul guide begins
        main.findViewById(R.id.belowBtn).performClick();
        StandInRule.until(() -> main.findViewById(R.id.guideWindow).isShown()
                && text(main.findViewById(R.id.guideWindow)).contains("大人，您得到了新将领的魂魄！"));
        main.findViewById(R.id.storeBt).performClick();
        android.widget.GridView bag = ((BackpackPanel) main.getOpenPanel()).getGridView();
        // The row's button text 兑换 is removed so that only the item and count are compared.
        assertEquals("关羽将魂×6", text(bag.getAdapter().getView(0, null, bag)).replace("兑换", ""));
        main.getOpenPanel().dismiss();

        // 白波营寨 takes a 技能书 the player holds, and is contested
        deploy = slot(2);
        row(deploy, 0).performClick();
        hero(deploy, 0);
        assertEquals("这里是争夺点，出征后可能遭遇其他领主，确定出征吗?", go(deploy));
        dialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);
        // The held book pays the cost: 2 − 1, with 元宝 left at 70.
        assertEquals(1, (int) world.bag.get(3001));
        assertEquals(70, (int) world.res.get(RMB));
    }

    /** 白波营寨's 技能书, lacking, is bought with 元宝 when the player confirms, as the dialog offers. */
    @Test
    public void aSlotsMissingItemIsBoughtWhenItsDialogIsConfirmed() throws Exception {
        // No book and only 5 元宝, too few to buy one.
        world.bag.remove(3001);
        world.res.put(RMB, 5);
        main = StandInRule.mainScreen();
        TroopDeployPage deploy = slot(2);
        row(deploy, 0).performClick();
        hero(deploy, 0);
        assertEquals("消耗: 技能书x1\n技能书x1可开启副本,是否继续?", go(deploy));
        dialog().findViewById(R.id.btn1).performClick();
        dialog().findViewById(R.id.btn1).performClick(); // the contested slot
        // The server rejects the purchase and the failure dialog names the missing 元宝.
        StandInRule.until(() -> text(dialog().getWindow().getDecorView()).startsWith("出征失败"));
        assertTrue(text(dialog().getWindow().getDecorView()).contains("元宝不足"));
        dialog().dismiss();

        world.res.put(RMB, 100);
        // go's 1.6 s wait also keeps the retap past the page's interval.
        go(deploy);
        dialog().findViewById(R.id.btn1).performClick();
        dialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);
        // 100 − 90 = 10 元宝 for the book, which is then spent, leaving the bag entry at 0.
        assertEquals(90, (int) world.res.get(RMB));
        assertEquals(0, (int) world.bag.get(3001));
    }

    @Test
    public void skippingTheReplayNeedsTheVipLevelOfTheDict() throws Exception {
        // Slot 0 with row 0's troops; it asks for nothing further.
        fight(0, 0);
        untilTheReplay();
        main.findViewById(R.id.skip).performClick();
        // Without VIP the skip offers membership and the replay goes on; the result still arrives
        // by itself.
        assertEquals("成为VIP会员立刻跳过动画", text(dialog().findViewById(R.id.title)));
        assertTrue(text(dialog().findViewById(R.id.msg1)).startsWith("充值10元立刻成为VIP会员"));
        dialog().dismiss();
        assertNull(main.findViewById(R.id.lossDetail));
        assertTrue(main.findViewById(R.id.skip).isShown());
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);

        world.vip = 1; // dict(1409,26)
        main = StandInRule.mainScreen();
        fight(0, 0);
        untilTheReplay();
        main.findViewById(R.id.skip).performClick();
        // With VIP the skip removes the replay and shows the result at once.
        assertNull(main.findViewById(R.id.skip));
        assertEquals("长风", text(main.findViewById(R.id.atkName)));
    }

    @Test
    public void aLostBattleLeavesForTheGuideThatWaits() throws Exception {
        world.guideFlags = 2; // the first guide is done, 501's is not
        main = StandInRule.mainScreen();
        // 张飞 (level 2) with 200 弓兵: 2400 × 1.2 against 白波营寨's 3040
        TroopDeployPage deploy = slot(2);
        // Row 1 sends 200 and hero row 1 leads: 2880 is below 3040, so the battle is lost.
        row(deploy, 1).performClick();
        hero(deploy, 1);
        go(deploy);
        dialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);
        // A loss sets heroRewardState to −1; going home consumes it along with pendingEvent,
        // leaving a sum of 0.
        assertEquals(-1, GameConfig.heroRewardState);
        main.findViewById(R.id.belowBtn).performClick();
        ViewGroup guide = (ViewGroup) main.findViewById(R.id.guideWindow);
        StandInRule.until(() -> guide.isShown());
        assertTrue(text(guide).contains("胜负乃兵家常事，立刻招神将复仇吧！"));
        assertEquals(0, GameConfig.heroRewardState + GameConfig.pendingEvent);
        assertNull(main.findViewById(R.id.lossDetail));
    }

    @Test
    public void fromLevel5TheResultGoesBackToTheRewardsAndAHighHeroGetsTheNote() throws Exception {
        set(world.heroes.get(0), "level", 10);
        world.res.put(EXP, 280); // the win's 20 more reach level 5 (prop_user)
        main = StandInRule.mainScreen();
        fight(0, 0);
        StandInRule.until(() -> main.findViewById(R.id.lossDetail) != null);
        assertEquals("10级以上的将领只能在PVP中获得经验", text(main.findViewById(R.id.levelLimit)));
        main.findViewById(R.id.belowBtn).performClick();
        assertNull(main.findViewById(R.id.lossDetail));
        // From level 5 on, belowBtn leads to the rewards dialog instead of the level tip.
        assertEquals("获得奖励", text(dialog().findViewById(R.id.title)));
        assertEquals("金币 ×500", text(dialog().findViewById(R.id.msg1)).replace("\uFFFC", "").trim());
    }

    @Test
    public void aSiegeOverDrawsItsRewardCardsWhileItStaysOver() throws Exception {
        // 300 元宝 pays the first card's 100 and leaves the 200 the top bar shows.
        world.res.put(RMB, 300);
        world.cards.clear();
        set(world.battle, "state", 3);
        main = StandInRule.mainScreen();
        // the siege's notice, 查看战场, 出城应战: the siege is over, its cards wait
        ViewGroup notices = (ViewGroup) main.findViewById(R.id.msgNotify);
        // The notice is found by its text, because its position among the notices is not fixed.
        for (int i = 0; i < notices.getChildCount(); i++)
            if (text(notices.getChildAt(i)).contains("庄园守军已被包围"))
                notices.getChildAt(i).performClick();
        dialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> main.getCurrentWindow() instanceof BattleInfoDialog);
        // btn1 becomes enabled only once the battle info has loaded.
        StandInRule.until(() -> ((BattleInfoDialog) main.getCurrentWindow()).content.findViewById(R.id.btn1).isEnabled());
        ((BattleInfoDialog) main.getCurrentWindow()).content.findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> text(dialog().getWindow().getDecorView()).startsWith("战况围城结束"));
        dialog().findViewById(R.id.btn2).performClick();
        CardPage cards = (CardPage) main.getCurrentWindow();
        // The card grid is the second child of the page's content.
        android.widget.GridView grid = (android.widget.GridView) ((ViewGroup) cards.content.findViewById(R.id.content)).getChildAt(1);
        grid.getAdapter().getView(0, null, grid).performClick();
        // Waits for both the stored card and the page text to show the remaining cards' 200
        // prices.
        StandInRule.until(() -> world.cards.size() == 1 && text(cards.content).contains("\uFFFC200"));
        assertEquals(200, (int) world.res.get(RMB));
        assertTrue(main.getTopBar().getText().toString().contains("元宝 200"));
        int amount = world.cards.get(0).getAmount();
        // the card turns up its troops; the next costs the next level's 元宝
        assertTrue(text(cards.content), text(cards.content).matches(".+加入队伍.+" + amount + "(\uFFFC200){5}"));

        // the siege goes on again: the next card leads back to the battle
        set(world.battle, "state", 2);
        // With the siege under way again, a tap leads to the battle dialog and draws no second
        // card.
        grid.getAdapter().getView(1, null, grid).performClick();
        StandInRule.until(() -> text(dialog().getWindow().getDecorView()).startsWith("出城应战"));
        assertEquals(1, world.cards.size());
    }

    /** A result whose sides have no leader, one side with two heroes' losses and an entry left out. */
    @Test
    public void aResultWithoutLeadersCountsEveryLossEntry() throws Exception {
        // setData is given a report directly; the attacker's losses include a null entry, and its
        // two entries sum to 20 + 10 = 30.
        new BattleResultPage().setData(World.make(BattleReport.class, "attacker", side(12, 18, null, loss("关羽", 20), loss("张飞", 10)),
                "defender", side(30, 30, loss("黄巾营寨", 60)), "attackerWin", true, "logLines", new ArrayList()), null);
        assertEquals("12", text(main.findViewById(R.id.atkHurt)));
        assertEquals("30", text(main.findViewById(R.id.defDeath)));
        main.findViewById(R.id.lossDetail).performClick();
        String loss = text(dialog().getWindow().getDecorView());
        assertTrue(loss, loss.contains("总伤亡:30关羽伤亡:20张飞伤亡:10") && loss.contains("总伤亡:60黄巾营寨伤亡:60"));
    }

    private static ArmyGroup side(int hurt, int death, LossEntry... losses) {
        // Wrapped in an ArrayList because Arrays.asList returns a fixed-size list.
        return World.make(ArmyGroup.class, "hurt", hurt, "death", death, "losses", new ArrayList(Arrays.asList(losses)));
    }

    private static LossEntry loss(String name, int total) {
        return World.make(LossEntry.class, "name", name, "count", 2, "totalLoss", total, "unitLosses", new ArrayList());
    }

    /** Runs the main looper a task at a time until the replay shows, its skip button with it. */
    private void untilTheReplay() throws Exception {
        // One task per step, so the loop stops as soon as the skip view exists; it fails after 30
        // s.
        for (long end = System.currentTimeMillis() + 30000; main.findViewById(R.id.skip) == null; Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Taps 副本, then the slot's row. */
    private TroopDeployPage slot(int i) throws Exception {
        main.findViewById(R.id.actBt).performClick();
        row(main.getCurrentWindow(), i).performClick();
        return (TroopDeployPage) main.getCurrentWindow();
    }

    /** Picks the army's hero at row i. */
    private void hero(TroopDeployPage deploy, int i) throws Exception {
        deploy.troopView.getView().performClick();
        row(main.getCurrentWindow(), i).performClick();
        StandInRule.until(() -> main.getCurrentWindow() == deploy);
    }

    /** Taps 出征 (once the last tap is 1.5 s past) and returns the message that comes up. */
    private String go(TroopDeployPage deploy) throws Exception {
        // 1600 ms is more than the 1.5 s gap the page wants after the previous tap.
        Thread.sleep(1600);
        deploy.content.findViewById(R.id.belowBtn).performClick();
        // Confirmation dialogs carry their text in msg1 and the others in name, so msg1 is tried
        // first.
        View msg = dialog().findViewById(R.id.msg1) != null ? dialog().findViewById(R.id.msg1) : dialog().findViewById(R.id.name);
        return text(msg);
    }

    /** Sends a unit with a hero into a slot that asks nothing more. */
    private void fight(int slot, int unit) throws Exception {
        TroopDeployPage deploy = slot(slot);
        row(deploy, unit).performClick();
        hero(deploy, 0);
        deploy.content.findViewById(R.id.belowBtn).performClick();
    }

    private static View row(Object page, int i) {
        // Any page other than these two is cast to HeroListPage.
        android.widget.ListView list = page instanceof DungeonPage ? ((DungeonPage) page).listView
                : page instanceof TroopDeployPage ? ((TroopDeployPage) page).listView : ((HeroListPage) page).listView;
        // Builds a fresh row view from the adapter, not one laid out on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of a view and the shown views within, in order. */
    private static String text(View v) {
        // TextViews give their text directly; groups join the visible children's texts
        // depth-first, and other views give an empty string.
        if (v instanceof TextView)
            return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE)
                sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
