/*
 * Opens chat boards from the main screen's contact list and checks messages both on screen and in
 * the World's chat, bag, friends and black list. contact taps 聊天, taps the named contact, closes
 * the contact list and returns the board that opened; close taps 返回 and waits until the page
 * hides. The test's changes to World lists happen inside synchronized (world), the same lock post
 * and last take. text flattens a dialog, view or ListView into TextView texts each followed by
 * "|", and builds ListView rows through the adapter.
 */
package com.branelia.kingdoms.ui.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.stub.World;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat contacts, the boards (world, system, private), copying, the player card and the black list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    @Test
    public void theWorldChatSendsToEveryoneAndCopiesAMessage() throws Exception {
        World world = StandInRule.servers.game.world;
        // withHorn puts one 喇叭 in the bag before the screen loads, which the send below spends.
        Dialog board = contact(withHorn(), "世界聊天");
        ListView list = (ListView) board.findViewById(R.id.listView);
        StandInRule.until(() -> text(board).contains("长风盟招人"));

        ((EditText) ((ViewGroup) board.findViewById(R.id.footer)).getChildAt(0)).setText("今晚见");
        // The text was put into the footer's first child, the board's input field; belowBtn sends
        // it.
        board.findViewById(R.id.belowBtn).performClick();
        // Waits until the message is both the last list row and the last World chat entry, so the
        // assertions read a stored message.
        StandInRule.until(() -> text(list.getAdapter().getView(list.getCount() - 1, null, list)).contains("今晚见")
                && last(world).getContent().equals("今晚见"));
        assertEquals(3, last(world).getType());
        assertEquals(world.userId, last(world).getSenderId());
        // it spent the only 喇叭: the next message finds none
        assertEquals(0, (int) world.bag.get(5001));
        // A second send finds no 喇叭; btn2 of the item-short dialog dismisses it.
        board.findViewById(R.id.belowBtn).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("道具不足"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        close(board);

        // A fresh screen and board must show the message, so it came back from the server and not
        // from the old board.
        Dialog again = contact(StandInRule.mainScreen(), "世界聊天");
        ListView shown = (ListView) again.findViewById(R.id.listView);
        StandInRule.until(() -> text(again).contains("今晚见"));
        View mine = shown.getAdapter().getView(shown.getCount() - 1, null, shown).findViewById(R.id.chatTo);
        // A long press on the player's own bubble, chatTo, opens a menu whose btn1 copies the
        // text.
        mine.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        ClipboardManager clipboard = (ClipboardManager) again.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今晚见", clipboard.getText().toString());
        close(again);
    }

    @Test
    public void theSystemBoardOnlyShows() throws Exception {
        Dialog board = contact(StandInRule.mainScreen(), "系统消息");
        StandInRule.until(() -> text(board).contains("你的城池已建好"));
        // The system board hides its send button, so nothing can be sent from it.
        assertEquals(View.GONE, board.findViewById(R.id.belowBtn).getVisibility());
        close(board);
    }

    /** A private chat: a failed message keeps a resend link; a message to the player arrives while the board polls, not after it closed. */
    @Test
    public void aFriendsChatResendsAFailedMessageAndPollsOnlyWhileOpen() throws Exception {
        World world = StandInRule.servers.game.world;
        Dialog board = contact(StandInRule.mainScreen(), "云中君");
        ListView list = (ListView) board.findViewById(R.id.listView);
        StandInRule.until(() -> text(board).contains("欢迎来到王国"));

        World.Player friend;
        // Removing player 20001 from the World makes the next send to that player fail.
        synchronized (world) {
            friend = world.players.remove(20001);
        }
        EditText input = (EditText) ((ViewGroup) board.findViewById(R.id.footer)).getChildAt(0);
        input.setText("在吗");
        board.findViewById(R.id.belowBtn).performClick();
        // Waits until the last list item carries resend text, the mark of a failed send.
        StandInRule.until(() -> ((ChatMessage) list.getAdapter().getItem(list.getCount() - 1)).getResendText() != null);
        synchronized (world) {
            // The player is put back before the resend, so the second attempt reaches 20001.
            world.players.put(20001, friend);
        }
        TextView resend = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.reSend);
        assertEquals("(发送失败)", resend.getText().toString());
        resend.performClick();
        StandInRule.until(() -> "在吗".equals(last(world).getContent()));
        assertEquals(20001, last(world).getReceiverId());

        int before = list.getCount();
        // A message posted while the board is open must appear as exactly one new row.
        post(world, 20001, world.userId, 1, "我在");
        StandInRule.until(() -> text(list.getAdapter().getView(list.getCount() - 1, null, list)).contains("我在"));
        assertEquals(before + 1, list.getCount());

        close(board);
        // After close, a message posted and six seconds of waiting must add no row, and no thread
        // may still run a class whose name ends in PollingLoop.
        int shown = list.getCount();
        post(world, 20001, world.userId, 1, "人呢");
        Thread.sleep(6000);
        assertEquals(shown, list.getCount());
        for (Thread t : Thread.getAllStackTraces().keySet())
            for (StackTraceElement e : t.getStackTrace())
                assertFalse(e.getClassName().endsWith("PollingLoop"));
    }

    @Test
    public void aChattersCardShowsTheirFiefsAndGuards() throws Exception {
        card(StandInRule.mainScreen());
        // btn1 on the card opens the player's page, whose fiefs and guards the text helper joins
        // with "|".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> text(ShadowDialog.getLatestDialog()).contains("守将"));
        String page = text(ShadowDialog.getLatestDialog());
        assertTrue(page, page.contains("北境王") && page.contains("领地|1|野外部队") && page.contains("守将|1|关羽|Lv10"));
    }

    @Test
    public void theCardsOptionsPutAPlayerOnTheBlackList() throws Exception {
        World world = StandInRule.servers.game.world;
        MainActivity main = StandInRule.mainScreen();
        card(main);
        // btn2 opens the options, whose btn2 is 加入黑名单; the confirm dialog's btn1 applies it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(text(options).contains("加入黑名单"));
        options.findViewById(R.id.btn2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("北境王"));
        confirm.findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> text(ShadowDialog.getLatestDialog()).contains("已将北境王加入黑名单"));
        assertTrue(world.blacklist.contains(20002));

        // A world message from 20003 must show while the earlier world message from the
        // black-listed player is gone from the board.
        post(world, 20003, 0, 3, "有人吗");
        Dialog board = contact(StandInRule.mainScreen(), "世界聊天");
        StandInRule.until(() -> text(board).contains("有人吗"));
        assertFalse(text(board).contains("长风盟招人"));
        close(board);
        // The black list is emptied at the end, under the world lock.
        synchronized (world) {
            world.blacklist.clear();
        }
    }

    @Test
    public void onesOwnCardCannotAddOneselfAsAFriend() throws Exception {
        World world = StandInRule.servers.game.world;
        Dialog board = contact(withHorn(), "世界聊天");
        ListView list = (ListView) board.findViewById(R.id.listView);
        ((EditText) ((ViewGroup) board.findViewById(R.id.footer)).getChildAt(0)).setText("我来了");
        // The player's own message gives an avatar that opens the player's own card.
        board.findViewById(R.id.belowBtn).performClick();
        StandInRule.until(() -> text(list).contains("我来了"));
        // Own card, then btn2 for options and btn1 to add a friend; the add fails and the friend
        // ids stay exactly [20001].
        list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.chatTo).findViewById(R.id.icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> text(ShadowDialog.getLatestDialog()).contains("添加好友失败|添加失败，请重试"));
        assertEquals("[20001]", world.friendIds.toString());
        close(board);
    }

    /** The main screen of a player who holds a 喇叭, which a world message needs. */
    private static MainActivity withHorn() throws Exception {
        // The bag is changed between two mainScreen calls, so the returned screen is built after
        // the player holds the 喇叭.
        StandInRule.mainScreen();
        StandInRule.servers.game.world.bag.put(5001, 1);
        return StandInRule.mainScreen();
    }

    /** The card of 北境王, from the avatar of his message in the world chat. */
    private static void card(MainActivity main) throws Exception {
        Dialog board = contact(main, "世界聊天");
        ListView list = (ListView) board.findViewById(R.id.listView);
        StandInRule.until(() -> text(board).contains("长风盟招人"));
        // Every message from 20002 has its avatar tapped; the board is closed after that, and the
        // card that opened stays the newest dialog.
        for (int i = 0; i < list.getCount(); i++)
            if (((ChatMessage) list.getAdapter().getItem(i)).getSenderId() == 20002)
                list.getAdapter().getView(i, null, list).findViewById(R.id.chatFrom).findViewById(R.id.icon).performClick();
        close(board);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("北境王"));
    }

    /** Taps 聊天 on the main screen, then the contact of that name; returns its board. */
    static Dialog contact(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.chatBt).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        ListView list = (ListView) contacts.findViewById(R.id.listView);
        // Every row whose text contains the name is clicked, so the last matching row's board is
        // the one returned.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(name))
                row.performClick();
        }
        Dialog board = ShadowDialog.getLatestDialog();
        // The board must be a new dialog, not the contact list found again.
        assertTrue(board != contacts);
        close(contacts);
        return board;
    }

    /** A message from another player. */
    /** Taps 返回 on a page (a board stops polling once it has closed). */
    static void close(Dialog page) throws Exception {
        page.findViewById(R.id.back).performClick();
        StandInRule.until(() -> !page.isShowing());
    }

    private static void post(World world, int from, int to, int type, String text) {
        synchronized (world) {
            // World.message builds the entry, and the test writes it under the same lock the
            // World's readers take.
            world.chat.add(world.message(from, to, type, text));
        }
    }

    private static ChatMessage last(World world) {
        synchronized (world) {
            // Reads the newest chat entry under the world lock; an empty chat list throws.
            return world.chat.get(world.chat.size() - 1);
        }
    }

    /** The texts of the views under v, joined by |. */
    static String text(Object v) {
        // A dialog is flattened through its decor view, so its title, messages and buttons all
        // appear.
        if (v instanceof Dialog)
            return text(((Dialog) v).getWindow().getDecorView());
        if (v instanceof TextView)
            return ((TextView) v).getText() + "|";
        if (v instanceof ListView) {
            String rows = "";
            for (int i = 0; i < ((ListView) v).getCount(); i++)
                rows += text(((ListView) v).getAdapter().getView(i, null, (ListView) v));
            return rows;
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE)
                    s.append(text(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
