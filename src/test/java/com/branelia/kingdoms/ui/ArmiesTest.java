/*
 * Plays the armies and battle screens from the main screen with taps, checking both the dialog
 * text and the world of StandInRule.servers. It covers viewing a siege's battlefield, sallying out
 * from the city or a field fief, picking a hero to reinforce and attacking another player's fief.
 * It also browses a holy city's campaign and history and claims quest rewards. Every tap that
 * reaches the server is followed by settle, and dialog then gives the newest dialog, so that order
 * is kept for each step. Fief and tile ids pack two coordinates, printed by tile.
 */
package com.branelia.kingdoms.ui;

import static com.branelia.kingdoms.ui.MainScreenTest.dialog;
import static com.branelia.kingdoms.ui.MainScreenTest.settle;
import static com.branelia.kingdoms.ui.MainScreenTest.sum;
import static com.branelia.kingdoms.ui.MainScreenTest.tapRow;
import static com.branelia.kingdoms.ui.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.stub.World;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Armies and battles from the main screen by taps: a siege's battlefield, sending troops, a holy city's campaign and history, quests. */
@RunWith(RobolectricTestRunner.class)
public class ArmiesTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    private MainActivity screen;
    private World w;

    @Before
    public void start() throws Exception {
        w = StandInRule.servers.game.world;
        w.name = null; // a new role: each test starts from the world as it is made
        screen = StandInRule.mainScreen();
        settle();
    }

    /** 查看战场 on the notice of the siege of the main fief. */
    private Dialog battlefield() throws Exception {
        tapRow((ViewGroup) screen.findViewById(R.id.msgNotify), "[庄园守军已被包围，请下令突围]");
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        // The battlefield dialog is returned so tests can refresh it or tap its buttons after
        // other dialogs open over it.
        return dialog();
    }

    private static ListView list(Dialog d) throws Exception {
        // Measuring and laying out in a 320 by 2000 box makes the list create its child views,
        // which getChildAt needs.
        ListView l = (ListView) d.findViewById(R.id.listView);
        l.measure(0, 0);
        l.layout(0, 0, 320, 2000);
        return l;
    }

    private static String tile(long id) {
        // The high 32 bits are the first coordinate and the low 32 the second, so (3L << 32) | 7
        // prints "(3,7)".
        return "(" + (id >> 32) + "," + (int) id + ")";
    }

    @Test
    public void theSiegeNoticeShowsTheBattlefieldWithItsHeroesAndArmies() throws Exception {
        Dialog info = battlefield();
        // Before anything is sent, the attacker has 120 troops and the defender 80.
        assertTrue(text(info), text(info).contains("[攻方:][赤焰侯][家族：][无][兵力：][120][援军：][0][守方:][长风][家族：][无][兵力：][80]"
                + "[援军：][0][出城应战][购买神兵][赤焰侯 (张飞)][Lv:10][Lv5]"));
        info.findViewById(R.id.defTop).findViewById(R.id.skill).performClick();
        assertEquals("[将领技能][枪兵\n青龙斩\n][点击任意处关闭]", text(dialog()));
        dialog().dismiss();
        ((ExpandableListView) info.findViewById(R.id.atkList)).getChildAt(0).performClick();
        assertEquals("[赤焰侯][等级:10\n兵力:120][点击任意处关闭]", text(dialog()));
    }

    @Test
    public void sallyingOutSendsTheCityTroopsIntoTheSiege() throws Exception {
        Dialog info = battlefield();
        info.findViewById(R.id.btn1).performClick();
        settle();
        // home is the main fief's tile, where the city's troops start.
        String home = tile(w.fiefs.get(0).getArmyId());
        assertEquals("[出城应战][派当前部队出城应战：" + home + "][出兵][取消]", text(dialog()));
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        // led by the city's hero
        assertEquals("[行军][部队出征前往" + home + "\n兵力:500\n预计0秒后到达\n将领加速:10%][点击任意处关闭]", text(dialog()));
        // All 500 leave the city, and the defence grows by exactly that.
        assertEquals(0, sum(w.troops.values()));
        assertEquals(80 + 500, w.battle.getTroopsDef());
        dialog().dismiss();

        // 刷新战场: the city's troops fight among the defenders, beside the fief's own 80
        ((ViewGroup) info.findViewById(R.id.titleRight)).getChildAt(0).performClick();
        settle();
        // After the refresh, the defender line still reads the fief's 80, and the city's hero is
        // now the last row.
        assertTrue(text(info), text(info).contains("[守方:][长风][家族：][无][兵力：][80]") && text(info).endsWith("[长风 (关羽)][Lv:1]"));
    }

    @Test
    public void aSiegeUnderWayShowsHowItStandsBeforeTheTroopsJoin() throws Exception {
        long home = w.fiefs.get(0).getArmyId();
        // World.make builds a battle from name and value pairs; state 2 is a siege already under
        // way on the main fief, 120 against 80.
        w.battle = World.make(BattleInfo.class, "battleId", 1L, "armyId", home, "fiefId", home, "attackerId", 20003, "defenderId",
                w.userId, "state", 2, "troopsAtk", 120, "troopsDef", 80, "army", w.fiefs.get(0));
        Dialog info = battlefield();
        assertTrue(text(info), text(info).contains("后围城结束]"));
        info.findViewById(R.id.btn1).performClick();
        settle();
        // This time btn1 first shows the siege's state with its time left and forces, and only its
        // 参战 leads on to the sally dialog.
        assertTrue(text(dialog()), text(dialog()).startsWith("[战况][") && text(dialog()).endsWith("后围城结束\n攻方:120 守方:80][参战][关闭]"));
        dialog().findViewById(R.id.btn1).performClick();
        assertTrue(text(dialog()), text(dialog()).startsWith("[出城应战][派当前部队出城应战："));
    }

    /** The field fief selected, its own troops go, none of the city's; then it has none, and is refused for them. */
    @Test
    public void aFieldFiefSendsItsOwnTroopsUntilItHasNone() throws Exception {
        Dialog info = battlefield();
        // First pass: the farm's 200 go, so the defence is 280 and the city keeps 500. Second
        // pass: the farm has none, the request fails and nothing changes, so the same assertions
        // hold both times.
        for (int i = 0; i < 2; i++) {
            sallyFromTheFarm(info);
            assertEquals(80 + 200, w.battle.getTroopsDef());
            assertEquals(500, sum(w.troops.values()));
            assertTrue(text(screen.findViewById(R.id.myFiefScroll)), text(screen.findViewById(R.id.myFiefScroll)).startsWith("[庄园守军][500 \uFFFC0][农田][0 "));
        }
        // The dialog left open is the refusal from the second pass.
        assertTrue(text(dialog()), text(dialog()).startsWith("[出征失败]") && text(dialog()).contains("兵力不足"));
    }

    /** 农田 selected in the fief list, then 出城应战 → 出兵 on the battlefield. */
    private void sallyFromTheFarm(Dialog info) throws Exception {
        ((ViewGroup) screen.findViewById(R.id.myFiefScroll)).getChildAt(1).performClick();
        settle();
        // Selecting a fief opens a dialog, closed before the battlefield buttons are used.
        dialog().dismiss();
        info.findViewById(R.id.btn1).performClick();
        settle();
        dialog().findViewById(R.id.btn1).performClick();
        settle();
    }

    @Test
    public void troopsSentIntoASiegeThatHasEndedGetTheServersAnswer() throws Exception {
        battlefield().findViewById(R.id.btn1).performClick();
        settle();
        // Clearing the battle between opening and confirming makes the refusal come from the
        // server, and the troops stay at 500.
        w.battle = null; // the siege ends while the player chooses
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).startsWith("[出征失败]") && text(dialog()).contains("本次战斗已结束"));
        assertEquals(500, sum(w.troops.values()));
    }

    /** 增援 to the farm, then 选将: its rows show where the city's heroes are, and a tap picks 关羽. */
    private void pickHero() throws Exception {
        ((ViewGroup) screen.findViewById(R.id.myFiefScroll)).getChildAt(1).performClick();
        settle();
        dialog().dismiss();
        screen.findViewById(R.id.reinforceBt).performClick();
        // btn2 of the reinforce dialog opens the hero choice.
        dialog().findViewById(R.id.btn2).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).contains("[关羽][5][空闲][" + tile(w.fiefs.get(0).getArmyId()) + "]"));
        // The first row is the hero named in the check above.
        list(dialog()).getChildAt(0).performClick();
        settle();
    }

    @Test
    public void theHeroPickedReinforcesTheFiefWithTheTroops() throws Exception {
        pickHero();
        dialog().findViewById(R.id.btn3).performClick(); // 取消, and 增援 again
        screen.findViewById(R.id.reinforceBt).performClick();
        dialog().findViewById(R.id.btn1).performClick();
        settle();
        // The hero moves to the farm's tile, and the fief list then shows the city at 0 and the
        // farm at 700, its 200 with the city's 500.
        assertEquals(w.fiefs.get(1).getArmyId(), w.heroes.get(0).getLocation());
        dialog().dismiss();
        assertTrue(text(screen.findViewById(R.id.myFiefScroll)).startsWith("[庄园守军][0 \uFFFC0][农田][700 "));

        // the farm's troops, the city's 500 among them, go with 关羽 into the siege
        sallyFromTheFarm(battlefield());
        // All 700 go to the siege of the main fief, and the hero goes with them.
        assertEquals(80 + 700, w.battle.getTroopsDef());
        assertEquals(w.fiefs.get(0).getArmyId(), w.heroes.get(0).getLocation());
    }

    @Test
    public void anotherPlayersFiefIsAttackedWithTheCityTroops() throws Exception {
        pickHero();
        dialog().dismiss();
        screen.findViewById(R.id.searchBt).performClick();
        // The sheep button lists other players' fiefs; the first row is the fief of
        // w.others.get(0).
        dialog().findViewById(R.id.sheep).performClick();
        settle();
        list(dialog()).getChildAt(0).performClick();
        settle();
        long fief = w.others.get(0).getArmyId(), home = w.fiefs.get(0).getArmyId();
        assertEquals("[要塞信息][野外部队\n" + tile(fief) + "][前往][出征][关闭]", text(dialog()));
        dialog().findViewById(R.id.btn2).performClick();
        settle();
        // Worked: tiles is the sum of the two coordinate differences, so home (0,0) and target
        // (3,4) give 7, expected as "7分0秒".
        int tiles = Math.abs((int) (home >> 32) - (int) (fief >> 32)) + Math.abs((int) home - (int) fief);
        assertEquals("[行军][部队出征前往" + tile(fief) + "\n兵力:500\n预计" + tiles + "分0秒后到达\n将领加速:10%][点击任意处关闭]", text(dialog()));
        assertEquals(0, sum(w.troops.values()));
        assertEquals(fief, w.heroes.get(0).getLocation()); // the hero picked leads them
        // Sending the troops centres the map on the target.
        assertEquals(fief, screen.getMapView().getCentre());
    }

    @Test
    public void aHolyCitysCampaignListsTheBattlesForItWithTheirFiefAndHistory() throws Exception {
        screen.findViewById(R.id.searchBt).performClick();
        dialog().findViewById(R.id.holy).performClick();
        settle();
        // holy is tapped on the search dialog, then on the dialog it opens, before the first holy
        // city is chosen.
        dialog().findViewById(R.id.holy).performClick();
        settle();
        list(dialog()).getChildAt(0).performClick();
        settle();
        dialog().findViewById(R.id.btn2).performClick();
        settle();
        // The campaign list ends with attacker → defender and their troops, 900:1500.
        assertTrue(text(dialog()), text(dialog()).contains("[战役列表]") && text(dialog()).endsWith("[云中君 → 赤焰侯][900:1500]"));

        list(dialog()).getChildAt(0).performClick();
        settle();
        Dialog siege = dialog();
        assertTrue(text(siege), text(siege).contains("后围城结束][攻方:][云中君][家族：][无][兵力：][900][援军：][0][守方:][赤焰侯][家族：][无]"
                + "[兵力：][1500][援军：][0][领地详情][历史战况]"));
        siege.findViewById(R.id.btn2).performClick();
        settle();
        assertTrue(text(dialog()), text(dialog()).contains("[历史战况]")
                && text(dialog()).endsWith("[赤焰侯][胜利][云中君的八百大军，进攻 圣都 洛阳(0,9001)失败]"));
        // Opening the history centres the map on the holy city, id 9001, printed as (0,9001).
        assertEquals(9001L, screen.getMapView().getCentre());
        dialog().dismiss();
        siege.findViewById(R.id.btn1).performClick();
        settle();
        assertEquals("[城池信息][洛阳][前往][战役][关闭]", text(dialog()));
    }

    @Test
    public void aDoneQuestGivesItsRewardAndAnUnfinishedOneIsRefused() throws Exception {
        // money is resource 1 before the reward.
        int money = w.res.get(1);
        screen.findViewById(R.id.questBt).performClick();
        settle();
        assertEquals("[任务][安家落户：建好自己的城池][初次出征：派部队出征一次]", text(dialog()));
        ListView quests = ((AlertDialog) dialog()).getListView();
        // Position 0 claims the first quest.
        quests.performItemClick(null, 0, 0);
        settle();
        assertEquals("[获得奖励][\ufffc金币 ×500\n\ufffc经验 ×20\n][确定]", text(dialog()));
        assertEquals(money + 500, (int) w.res.get(1));
        // The top bar shows the new silver, and the level is still 1.
        assertTrue(screen.getTopBar().getText().toString().contains("Lv.1  银两 " + (money + 500))); // 20 exp (prop_user)
        dialog().dismiss();

        screen.findViewById(R.id.questBt).performClick();
        settle();
        // The claimed quest is gone; the one left has not been done, so its claim is refused.
        assertEquals("[任务][初次出征：派部队出征一次]", text(dialog()));
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        settle();
        assertTrue(text(dialog()), text(dialog()).startsWith("[领取任务奖励失败]") && text(dialog()).contains("任务尚未完成"));
    }
}
