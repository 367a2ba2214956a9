/*
 * Tests recharge through the shop's offers and the gold-short dialog, reusing ShopTest's openItem,
 * row and text to open dialogs and read views. The network is chosen by setting the
 * TelephonyManager subscriber id before the gold-short dialog is built, and the dialog's recharge
 * button then reads that choice. HttpStandIn's last order id, the account's rmb and the msg1 text
 * of the newest alert show what each path did. loadingClosed checks that no progress dialog stays
 * open after an answer.
 */
package com.branelia.kingdoms.ui;

import static com.branelia.kingdoms.StandInRule.until;
import static com.branelia.kingdoms.ui.ShopTest.openItem;
import static com.branelia.kingdoms.ui.ShopTest.row;
import static com.branelia.kingdoms.ui.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.charge.EgameChannel;
import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.stub.HttpStandIn;
import com.branelia.stub.World;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Recharge from the shop's offers and from the gold-short dialog on each network; the recharge server's orders. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    /**
     * The first offer creates an order before its SDK refuses; the second refuses without one, so
     * the count stays at orders + 1.
     */
    @Test
    public void theShopsAlipayAndUnionPayOffersReportTheRefusingSdks() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        HttpStandIn http = StandInRule.servers.http;
        long orders = http.getLastOrderId();
        assertEquals("充值失败:支付未完成", recharge(main, "支付宝充值"));
        assertEquals(orders + 1, http.getLastOrderId());
        assertEquals("充值失败:未安装银联支付插件", recharge(main, "银联充值"));
        assertEquals(orders + 1, http.getLastOrderId());
    }

    @Test
    public void aChinaMobilePhoneRechargesAPhoneCardTierWhichCreditsOnlyOncePaid() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        phone(main, "460001234567890");
        World world = StandInRule.servers.game.world;
        // 75 books at 10 each cost 750 元宝, more than the account holds, which brings up the
        // gold-short dialog.
        int rmb = world.account().getRmb();
        Dialog gold = goldShort(main, 75);
        assertEquals("10元充值", text(gold, R.id.btn1)); // the smallest phone-card tier of charge_config over the 750 元宝 to pay
        gold.findViewById(R.id.btn1).performClick();
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.msg1).startsWith("系统提示"));
        assertTrue(loadingClosed());

        // The order exists but is unpaid, so rmb is unchanged until markPaid on the last order id
        // credits it.
        assertEquals("订单尚未支付", checkOrder(main));
        assertEquals(rmb, world.account().getRmb());
        StandInRule.servers.http.markPaid(StandInRule.servers.http.getLastOrderId());
        assertEquals(rmb + 1000, world.account().getRmb()); // a 元宝 a fen: the tier pays for what was short
        assertEquals("充值成功", checkOrder(main));
        until(() -> main.getTopBar().getText().toString().contains("元宝 " + (rmb + 1000)));
        // The credited 元宝 now cover the same 75 books, which end in the 获得奖励 dialog.
        Dialog buy = openItem(main, "技能书");
        ((EditText) buy.findViewById(R.id.amount)).setText("75");
        buy.findViewById(R.id.btn1).performClick();
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.title).equals("获得奖励"));
    }

    @Test
    public void aChinaTelecomPhoneRechargesByEgameAtTheNextFixedAmount() throws Exception {
        MainActivity main = StandInRule.mainScreen();
        phone(main, "460031234567890");
        long orders = StandInRule.servers.http.getLastOrderId();
        // short10 rounds the current rmb down to a multiple of ten and adds ten: rmb 437 gives
        // 440, the exact cost of the 44 books ordered next.
        int short10 = StandInRule.servers.game.world.account().getRmb() / 10 * 10 + 10;
        Dialog gold = goldShort(main, StandInRule.servers.game.world.account().getRmb() / 10 + 1);
        // The expected label uses 1 up to 100, 5 up to 500 and 15 above that, so 440 gives "5元充值".
        assertEquals((short10 <= 100 ? 1 : short10 <= 500 ? 5 : 15) + "元充值", text(gold, R.id.btn1)); // Egame's 1, 5, 15 yuan
        gold.findViewById(R.id.btn1).performClick();
        until(() -> StandInRule.servers.http.getLastOrderId() == orders + 1 && loadingClosed());
        assertEquals("订单尚未支付", checkOrder(main));
    }

    @Test
    public void egameRoundsUpToItsAmountsAndAnUnknownChannelIsRefused() throws Exception {
        // roundAmount rounds up to 100, 500 or 1500, and anything over 1500 also gets 1500, as
        // 2000 shows.
        assertEquals(100, EgameChannel.roundAmount(1));
        assertEquals(500, EgameChannel.roundAmount(300));
        assertEquals(1500, EgameChannel.roundAmount(2000));

        MainActivity main = StandInRule.mainScreen();
        // Channel 7 has no handler, so the order is refused with an alert and the loading dialog
        // must close.
        main.orderRecharge(7, StandInRule.servers.game.world.userId, 1000, "");
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.msg1).equals("充值失败:不支持的购买渠道"));
        assertTrue(loadingClosed());
    }

    private static void phone(MainActivity main, String imsi) {
        // The permission is granted first so the app can read the subscriber id set on the next
        // line.
        shadowOf(main.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(true);
        shadowOf(main.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
    }

    /** Buys more 技能书 (10 元宝 each) than the 元宝 pay for: the gold-short dialog. */
    private static Dialog goldShort(MainActivity main, int books) throws Exception {
        Dialog buy = openItem(main, "技能书");
        ((EditText) buy.findViewById(R.id.amount)).setText(String.valueOf(books));
        buy.findViewById(R.id.btn1).performClick();
        assertEquals("元宝不足", text(ShadowDialog.getLatestDialog(), R.id.title));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the shop's recharge offer: the alert that answers. */
    private static String recharge(MainActivity main, String offer) throws Exception {
        main.findViewById(R.id.shopBt).performClick();
        // Waits until the shop's list holds the offer before the latest dialog is taken as the
        // shop.
        until(() -> row(offer) >= 0);
        Dialog shop = ShadowDialog.getLatestDialog();
        ((ListView) shop.findViewById(R.id.listView)).performItemClick(null, row(offer), 0);
        // The shop stays open under the alert; both are dismissed so the next call starts from the
        // main screen.
        until(() -> text(ShadowDialog.getLatestDialog(), R.id.msg1).startsWith("充值失败"));
        assertTrue(loadingClosed());
        String answer = text(ShadowDialog.getLatestDialog(), R.id.msg1);
        ShadowDialog.getLatestDialog().dismiss();
        shop.dismiss();
        return answer;
    }

    /** The shop's 查询订单: the alert that answers. */
    private static String checkOrder(MainActivity main) throws Exception {
        main.findViewById(R.id.shopBt).performClick();
        Dialog shop = ShadowDialog.getLatestDialog();
        // btn1 of the shop is 查询订单.
        shop.findViewById(R.id.btn1).performClick();
        // The alert must be a new dialog with text in msg1, not the shop found again while its
        // answer is pending.
        until(() -> ShadowDialog.getLatestDialog() != shop && text(ShadowDialog.getLatestDialog(), R.id.msg1).length() > 0);
        String answer = text(ShadowDialog.getLatestDialog(), R.id.msg1);
        ShadowDialog.getLatestDialog().dismiss();
        shop.dismiss();
        return answer;
    }

    /**
     * Only a progress dialog that is still showing counts; dismissed ones stay in the shadow's
     * list but are ignored.
     */
    private static boolean loadingClosed() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog && d.isShowing())
                return false;
        return true;
    }
}
