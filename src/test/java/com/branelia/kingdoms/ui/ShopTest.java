/*
 * Drives MainActivity's shop and buy dialogs and checks the server World's account and bag, and
 * the client's GameState, after each action. openItem opens the shop, waits until row finds the
 * item in the newest dialog's list, and taps that row to reach its buy dialog. row and text read
 * the newest dialog by view id and return -1 or "" instead of failing, so they can sit inside
 * StandInRule.until conditions while answers arrive. RechargeTest reuses all three.
 */
package com.branelia.kingdoms.ui;

import static com.branelia.kingdoms.StandInRule.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.stub.World;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop from the 商城 tab, buying N of an item, the item-short dialog and the game bonus page. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    @Test
    public void buyingSpendsTheGoldAndAddsTheItems() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        World world = StandInRule.servers.game.world;
        // Item 3001 in the server bag is what the 技能书 purchase adds to.
        int rmb = world.account().getRmb(), held = world.bag.get(3001);
        Dialog buy = openItem(main, "技能书");
        ((EditText) buy.findViewById(R.id.amount)).setText("2");
        buy.findViewById(R.id.btn1).performClick();
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.title).equals("获得奖励"));

        // the item's icon (prop_item's skill_book) shows as an image before its name
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.msg1).startsWith("\uFFFC技能书 ×2"));
        // Two books at 10 元宝 each lower the account by 20.
        assertEquals(rmb - 20, world.account().getRmb());
        assertEquals(held + 2, (int) world.bag.get(3001));
        until(() -> main.getTopBar().getText().toString().contains("元宝 " + (rmb - 20)));
        // The client's item cache must show the new count too, not only the server's bag.
        assertEquals(held + 2, ((ItemDrop) GameState.findItems(3001).get(0)).getCount());
    }

    @Test
    public void theAmountIsClampedAndShortGoldOrMoneyIsTold() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        Account player = StandInRule.servers.game.world.account();
        Dialog buy = openItem(main, "技能书");
        EditText amount = (EditText) buy.findViewById(R.id.amount);
        amount.setText("999");
        // IME_ACTION_DONE makes the buy dialog clamp the amount to what rmb buys: rmb 437 gives 43
        // books and a cost of 430.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(String.valueOf(player.getRmb() / 10), amount.getText().toString());
        assertTrue(text(buy, R.id.cost).contains(String.valueOf(player.getRmb() / 10 * 10)));
        amount.setText("99999999999"); // longer than an int
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A number too long to parse is clamped to the same maximum instead of being rejected.
        assertEquals(String.valueOf(player.getRmb() / 10), amount.getText().toString());

        // One book more than affordable brings up 元宝不足, whose btn1 leads back to the shop.
        amount.setText(String.valueOf(player.getRmb() / 10 + 1));
        buy.findViewById(R.id.btn1).performClick();
        Dialog gold = ShadowDialog.getLatestDialog();
        assertEquals("元宝不足", text(gold, R.id.title));
        assertEquals("去  充  值", text(gold, R.id.btn1));
        gold.findViewById(R.id.btn1).performClick();
        until(() -> ShadowDialog.getLatestDialog() != gold && text(ShadowDialog.getLatestDialog(), R.id.title).equals("商  城"));
        ShadowDialog.getLatestDialog().dismiss();

        // The 粮草包 amount is one more than the account's money divided by 1000, which must bring up
        // the money-short alert and leave the money unchanged.
        Dialog food = openItem(main, "粮草包");
        ((EditText) food.findViewById(R.id.amount)).setText(String.valueOf(player.getMoney() / 1000 + 1));
        food.findViewById(R.id.btn1).performClick();
        assertEquals("你的金钱不足", text(ShadowDialog.getLatestDialog(), R.id.msg1));
        assertEquals(player.getMoney(), StandInRule.servers.game.world.account().getMoney());
    }

    @Test
    public void aWorldMessageWithoutAHornOffersTheShop() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        // showScreen(3) opens the world board directly, without going through the chat contacts.
        main.showScreen(3); // as the contacts page's world row opens it
        Dialog board = ShadowDialog.getLatestDialog();
        // Sending with no 喇叭 in the bag brings up the item-short dialog; its btn1 opens the shop,
        // where the 喇叭 row must appear.
        board.findViewById(R.id.belowBtn).performClick();
        Dialog shortOf = ShadowDialog.getLatestDialog();
        assertEquals("道具不足", text(shortOf, R.id.title));
        assertTrue(text(shortOf, R.id.msg1).contains("【喇叭】数量不足"));
        shortOf.findViewById(R.id.btn1).performClick();
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.title).equals("商  城") && row("喇叭") >= 0);
    }

    @Test
    public void thePlayersLineOpensTheOpenGameBonusesAndTheirRecharge() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        Account player = StandInRule.servers.game.world.account();
        // Tapping the top bar opens the bonus page with the account's money and 元宝.
        main.getTopBar().performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals("游戏奖励", text(page, R.id.title));
        assertEquals(String.valueOf(player.getMoney()), text(page, R.id.money));
        assertEquals(String.valueOf(player.getRmb()), text(page, R.id.rmb));
        ListView list = (ListView) page.findViewById(R.id.listView);
        // the 喇叭 bonus (type 1) stays hidden while the player holds no 喇叭
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("首充奖励", text(list.getAdapter().getView(0, null, list), R.id.name));

        ((android.view.ViewGroup) page.findViewById(R.id.titleRight)).getChildAt(0).performClick();
        // The first child of the title's right side opens the shop, which must list its recharge
        // offers.
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.title).equals("商  城") && row("支付宝充值") >= 0);
    }

    /** Taps 商城, then the shop's row of the item: its buy dialog. */
    static Dialog openItem(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.shopBt).performClick();
        until(() -> row(name) >= 0);
        Dialog shop = ShadowDialog.getLatestDialog();
        ListView list = (ListView) shop.findViewById(R.id.listView);
        list.performItemClick(null, row(name), 0);
        // The item's dialog is only returned once a dialog newer than the shop shows.
        until(() -> ShadowDialog.getLatestDialog() != shop);
        return ShadowDialog.getLatestDialog();
    }

    /** The index of the latest dialog's list row that names the text, or -1. */
    static int row(String name) {
        // Returns -1 when no dialog shows or it has no listView; each index builds a fresh row
        // from the adapter, so no layout pass is needed.
        ListView list = ShadowDialog.getLatestDialog() == null ? null : (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++)
            if (text(list.getAdapter().getView(i, null, list), R.id.name).equals(name))
                return i;
        return -1;
    }

    static String text(Object where, int id) {
        // Works on a Dialog or a View; a missing id gives "" so until conditions can poll before
        // the view exists.
        TextView v = (TextView) (where instanceof Dialog ? ((Dialog) where).findViewById(id) : ((android.view.View) where).findViewById(id));
        return v == null ? "" : v.getText().toString();
    }
}
