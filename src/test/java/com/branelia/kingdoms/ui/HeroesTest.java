/*
 * Drives the hero screens from the menu bar's 武将 button, the backpack (storeBt) and the fief
 * panel. top() reads the screen's current window, and dialog() reads the latest dialog. Local
 * helpers do the work: tap finds a view by the text it begins with, root maps BaseAlertDialog,
 * BaseWindow and BaseDialog to their views, text joins the visible TextViews, and row clicks an
 * adapter's row. After every action StandInRule.until waits on a condition, and until(() -> true)
 * only lets pending work run. Assertions check the screens' text together with world's heroes, bag
 * and res.
 */
package com.branelia.kingdoms.ui;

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
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.window.BaseListPage;
import com.branelia.stub.World;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The heroes and troops, from the menu bar's 武将 (and the backpack, the fief panel) by taps. */
@RunWith(RobolectricTestRunner.class)
public class HeroesTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    /**
     * BOOK is the bag item that learning a skill spends, and SOUL is the item the 将魂 recruit
     * spends; MONEY is the gold key in world.res.
     */
    private static final int BOOK = 3001, SOUL = 2001, MONEY = AttrType.ATTR_TYPE_MONEY.number;
    private World world;
    private MainActivity activity;

    /** Every test creates 长风 afresh, in a new world. */
    @Before
    public void newRole() throws Exception {
        world = StandInRule.servers.game.world;
        world.name = null;
        activity = StandInRule.mainScreen();
    }

    @Test
    public void theHeroListLeadsToAHerosDetail() throws Exception {
        BaseWindow list = heroes();
        // Two heroes out of a limit of 5.
        assertEquals(2, list.adapter.getCount());
        assertTrue(text(list.content).contains("将领:2/5"));
        row(list, 0);
        assertTrue(text(top()).contains("关羽") && text(top()).contains("Lv5") && text(top()).contains("青龙斩 Lv1"));
        // text puts a newline after each TextView, so 主公 and 长风 can sit in two adjacent views.
        assertTrue(text(top()).contains("主公\n长风"));
    }

    @Test
    public void aSkillIsLearntUpgradedAndForgotten() throws Exception {
        detail(1);
        tap(top(), "技能1");
        tap(dialog(), "学习技能");
        StandInRule.until(() -> text(top()).contains("青龙斩 Lv1"));
        // Hero 1 learnt skill 1011 into slot 0, and one book remains in the bag.
        assertEquals(1011, skill(1, 0));
        assertEquals(1, (int) world.bag.get(BOOK));

        // The bag is changed on the world, so the main screen is reopened for the client to see
        // two books.
        world.bag.put(BOOK, 2);
        activity = StandInRule.mainScreen();
        detail(0);
        tap(top(), "技能1");
        tap(dialog(), "升级技能");
        StandInRule.until(() -> text(top()).contains("青龙斩 Lv2"));
        // Upgrading raises hero 0's skill from 1011 to 1012.
        assertEquals(1012, skill(0, 0));

        tap(top(), "技能1");
        tap(dialog(), "遗忘技能");
        tap(dialog(), "确定");
        // Forgetting empties the slot (id 0) in the world before the success dialog is awaited.
        StandInRule.until(() -> skill(0, 0) == 0);
        StandInRule.until(() -> text(dialog()).contains("遗忘技能成功"));
    }

    /** Souls recruit a second 关羽, who learns the skill himself; the souls and the book spent are counted. */
    @Test
    public void aSecondGuanYuLearnsHisOwnSkillAndTheSpentSoulsAndBooksAreCounted() throws Exception {
        // Ten souls: recruiting uses five, and the backpack then shows ×5 left.
        world.bag.put(SOUL, 10);
        world.bag.put(BOOK, 1);
        activity = StandInRule.mainScreen();
        recruit();
        activity.findViewById(R.id.storeBt).performClick();
        StandInRule.until(() -> true);
        assertTrue(text(activity.getOpenPanel().findView(R.id.content)).contains("关羽将魂\n×5"));
        activity.getOpenPanel().dismiss();

        detail(world.heroes.get(2));
        tap(top(), "技能1");
        tap(dialog(), "学习技能");
        StandInRule.until(() -> skill(2, 0) == 1011 && text(dialog()).contains("技能修习成功")); // the client has its answer too
        // The one book went to the new 关羽.
        assertEquals(0, (int) world.bag.get(BOOK));
        detail(world.heroes.get(1));
        tap(top(), "技能1");
        tap(dialog(), "学习技能");
        // With no book left, the client's own check answers, and the request's failure text never
        // shows.
        StandInRule.until(() -> text(dialog()).contains("技能材料不足"));
        assertFalse(text(dialog()).contains("修习技能失败"));
    }

    /** The skill dialog's own checks answer before any request: books, then level, then stars. */
    @Test
    public void skillChecksAnswerWithTheirErrorText() throws Exception {
        ((SkillEffect) world.heroes.get(1).getSkillEffects().get(0)).setSkillId(1011);
        ((SkillEffect) world.heroes.get(0).getSkillEffects().get(0)).setSkillId(1012);
        // No books at all, so only the level and star checks can pass.
        world.bag.remove(BOOK);
        activity = StandInRule.mainScreen();

        detail(1);
        tap(top(), "技能1");
        tap(dialog(), "升级技能");
        // Hero 1's upgrade stops at its level.
        assertTrue(text(dialog()).contains("将领等级不足"));
        detail(0);
        tap(top(), "技能1");
        tap(dialog(), "升级技能");
        // Hero 0 has the level but not the stars.
        assertTrue(text(dialog()).contains("将领星级不足"));
        tap(top(), "技能2");
        tap(dialog(), "学习技能");
        assertTrue(text(dialog()).contains("技能材料不足"));
        // None of the refused actions changed a skill.
        assertEquals(1012, skill(0, 0));
        assertEquals(0, skill(0, 1));
        assertEquals(1011, skill(1, 0));
    }

    @Test
    public void strengtheningRaisesTheProficienciesUpToTheirMaximum() throws Exception {
        detail(1);
        // The 元宝 held before strengthening, to measure its cost.
        int rmb = world.res.get(AttrType.ATTR_TYPE_RMB.number);
        tap(top(), "精心强化");
        StandInRule.until(() -> text(top()).contains("40/40"));
        // 精心强化 costs 5 元宝 and fills the proficiency to 40/40.
        assertEquals(rmb - 5, (int) world.res.get(AttrType.ATTR_TYPE_RMB.number));
        assertEquals(40f, ((HeroArmprop) world.heroes.get(1).getArmprops().get(0)).getValue(), 0);

        tap(top(), "普通强化");
        // Once everything is full, 普通强化 refuses and charges nothing.
        assertTrue(text(dialog()).contains("本级将领属性全满"));
        assertEquals(rmb - 5, (int) world.res.get(AttrType.ATTR_TYPE_RMB.number));
    }

    @Test
    public void devouringGivesThePreviewedExpForThePreviewedGold() throws Exception {
        // 将领升级 opens a list of heroes; hero 0's row opens the devour dialog.
        tap(heroes().content, "将领升级");
        BaseWindow upgrade = (BaseWindow) top();
        row(upgrade, 0);
        BaseDialog devour = (BaseDialog) top();
        tap(devour.content, "吞噬将领");
        // Devouring without a chosen hero only prompts.
        assertTrue(text(dialog()).contains("请选择吞噬的将领"));

        // Slot 0 opens a chooser page that lists the one other hero once it has loaded.
        devour.content.findViewById(R.id.devouredHeroView0).performClick();
        StandInRule.until(() -> top() instanceof BaseListPage);
        BaseListPage choose = (BaseListPage) top();
        StandInRule.until(() -> choose.adapter.getCount() == 1);
        choose.adapter.getView(0, null, choose.listView).performClick();
        // The chooser previews 100 experience for 500 gold, and the devour dialog must repeat
        // those figures.
        assertTrue(text(choose.content).contains("可获得经验:100") && text(choose.content).contains("需消耗金币:500"));
        tap(choose.content, "确定");
        StandInRule.until(() -> top() == devour && text(devour.content).contains("本次可获经验:100"));
        assertTrue(text(devour.content).contains("需消耗金币:500"));

        tap(devour.content, "吞噬将领");
        // The devoured hero leaves the world, so one hero remains.
        StandInRule.until(() -> world.heroes.size() == 1);
        // 3000 gold − 500 = 2500.
        assertEquals(2500, (int) world.res.get(MONEY));
        StandInRule.until(() -> activity.getTopBar().getText().toString().contains("银两 2500"));
        assertEquals(100, world.heroes.get(0).getExp());
        StandInRule.until(() -> text(dialog()).contains("将领获得了100经验"));
    }

    /** Evolving needs the level, the souls and the gold: until then the button does nothing. */
    @Test
    public void evolvingWaitsForEveryRequirement() throws Exception {
        tap(heroes().content, "将领进化");
        row((BaseWindow) top(), 0);
        BaseDialog evolve = (BaseDialog) top();
        // 3000 of the 10000 gold needed to evolve.
        assertTrue(text(evolve.content).contains("3000/10000"));
        View button = evolve.content.findViewById(R.id.belowBtn);
        // The button is disabled, so the click sends nothing and the star stays 1.
        assertFalse(button.isEnabled());
        button.performClick();
        StandInRule.until(() -> true);
        assertEquals(1, world.heroes.get(0).getStar());

        // Enough gold, and the main screen is reopened so the client sees it.
        world.res.put(MONEY, 12000);
        activity = StandInRule.mainScreen();
        tap(heroes().content, "将领进化");
        row((BaseWindow) top(), 0);
        BaseDialog ready = (BaseDialog) top();
        tap(ready.content, "进  化");
        StandInRule.until(() -> world.heroes.get(0).getStar() == 2);
        // Evolving raises the star and resets the level to 1.
        assertEquals(1, world.heroes.get(0).getLevel());
        // 12000 − 10000 = 2000.
        assertEquals(2000, (int) world.res.get(MONEY));
        assertEquals(0, (int) world.bag.get(SOUL));
        StandInRule.until(() -> text(ready.content).contains("Lv1"));
        assertTrue(text(ready.content).contains("需要关羽将魂:\n0/10")); // the souls spent
    }

    @Test
    public void soulsRecruitAHeroAndBreakingOneGivesSouls() throws Exception {
        // Recruiting spends every soul in the bag.
        recruit();
        assertEquals(0, (int) world.bag.get(SOUL));

        BaseWindow list = detail(world.heroes.get(2));
        tap(top(), "分解");
        StandInRule.until(() -> world.heroes.size() == 2 && list.adapter.getCount() == 2);
        // Breaking the recruited hero gives a count from 1 to 5, and the dialog must name the same
        // count.
        int souls = world.bag.get(SOUL);
        assertTrue(souls >= 1 && souls <= 5);
        StandInRule.until(() -> text(dialog()).contains("关羽将魂 ×" + souls));
    }

    @Test
    public void troopEnhanceListsTheArmsAndTheirSheets() throws Exception {
        tap(heroes().content, "部队强化");
        BaseWindow arms = (BaseWindow) top();
        // Three arms; row 1 is locked and has no click listener.
        assertEquals(3, arms.adapter.getCount());
        View locked = arms.adapter.getView(1, null, arms.listView);
        assertTrue(text(locked).contains("解锁需要建造"));
        assertFalse(locked.hasOnClickListeners());
        View open = arms.adapter.getView(0, null, arms.listView);
        assertFalse(text(open).contains("解锁需要建造"));
        // an open row scrolled onto a locked arm shows the lock again
        assertEquals(View.VISIBLE, arms.adapter.getView(1, arms.adapter.getView(0, null, arms.listView), arms.listView)
                .findViewById(R.id.stateIcon).getVisibility());
        // The open row's icon opens the arm's sheet for 枪兵.
        open.findViewById(R.id.icon).performClick();
        StandInRule.until(() -> true);
        assertTrue(text(dialog()).contains("枪兵"));
    }

    @Test
    public void aHeroIsPickedForTheReinforcement() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.myFiefScroll)).getChildAt(1).performClick();
        // Selecting fief 1 is only finished once the troop cache has a current id.
        StandInRule.until(() -> GameState.troopCache.getCurrentId() != 0);
        activity.findViewById(R.id.reinforceBt).performClick();
        StandInRule.until(() -> true);
        tap(dialog(), "选将");
        BaseWindow pick = (BaseWindow) top();
        assertEquals(2, pick.adapter.getCount());
        // Picking row 1 closes the picker and stores that hero's id as
        // GameState.playerData.lastHeroId.
        row(pick, 1);
        StandInRule.until(() -> top() != pick);
        assertEquals(((Hero) pick.adapter.getItem(1)).getId(), GameState.playerData.lastHeroId);
    }

    private BaseWindow heroes() throws Exception {
        activity.findViewById(R.id.heroBt).performClick();
        StandInRule.until(() -> true);
        return (BaseWindow) top();
    }

    /**
     * The index is the hero's position in the list adapter.
     */
    private void detail(int index) throws Exception {
        row(heroes(), index);
    }

    /** The hero list, where the hero's row is tapped. */
    private BaseWindow detail(Hero hero) throws Exception {
        BaseWindow list = heroes();
        // The loop goes on after a match; ids are compared, so a second 关羽 is told apart from the
        // first.
        for (int i = 0; i < list.adapter.getCount(); i++)
            if (((Hero) list.adapter.getItem(i)).getId() == hero.getId())
                row(list, i);
        return list;
    }

    /** 兑换 on the backpack's 将魂 tab: 关羽's souls recruit him. */
    private void recruit() throws Exception {
        activity.findViewById(R.id.storeBt).performClick();
        StandInRule.until(() -> true);
        tap(((ViewGroup) activity.getOpenPanel().findView(R.id.content)), "将魂");
        activity.getOpenPanel().findView(R.id.soulbt).performClick();
        // Waits until both the world and the client's hero cache count three heroes.
        StandInRule.until(() -> world.heroes.size() == 3 && GameState.heroCache.count() == 3);
        StandInRule.until(() -> text(activity.getOpenPanel().findView(R.id.content)).contains("招募成功"));
        activity.getOpenPanel().dismiss();
    }

    /**
     * The screen's current window, which is a BaseWindow, BaseDialog or BaseListPage depending on
     * what was opened last.
     */
    private Object top() {
        return activity.getCurrentWindow();
    }

    /**
     * A fresh row from getView with no convertView is clicked, so the list never needs a layout.
     */
    private static void row(BaseWindow window, int index) throws Exception {
        window.adapter.getView(index, null, window.listView).performClick();
        StandInRule.until(() -> true);
    }

    /**
     * The skill id in a hero's slot, read from the world; 0 means an empty slot.
     */
    private int skill(int hero, int slot) {
        return ((SkillEffect) world.heroes.get(hero).getSkillEffects().get(slot)).getSkillId();
    }

    /**
     * The latest dialog created, even if it is no longer showing.
     */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Taps the button showing the text, else the nearest clickable view around it, then lets the looper run. */
    private static void tap(Object where, String shown) throws Exception {
        // The first pass wants a TextView that has its own listener. Otherwise the second pass
        // takes any matching TextView and climbs its parents to the first one that listens.
        View v = find(root(where), shown, true);
        if (v == null)
            for (v = find(root(where), shown, false); !v.hasOnClickListeners(); v = (View) v.getParent())
                ;
        v.performClick();
        StandInRule.until(() -> true);
    }

    /**
     * Anything other than the three window types is taken to be a View already.
     */
    private static View root(Object where) {
        return where instanceof BaseAlertDialog ? ((BaseAlertDialog) where).dialog.getWindow().getDecorView()
                : where instanceof BaseWindow ? ((BaseWindow) where).content
                : where instanceof BaseDialog ? ((BaseDialog) where).content : (View) where;
    }

    /**
     * Unlike a shown-only search, hidden views match too, so a label inside an invisible group can
     * still be found.
     */
    private static View find(View v, String shown, boolean clickable) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(shown)
                && (!clickable || v.hasOnClickListeners()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), shown, clickable);
                if (f != null)
                    return f;
            }
        return null;
    }

    private static String text(Object where) {
        View v = root(where);
        StringBuilder sb = new StringBuilder();
        // Only the view's own visibility is checked: a visible TextView inside a hidden group
        // still adds its text, followed by a newline.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
