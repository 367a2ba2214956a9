/*
 * Tests the player search reached from the chat dialog, using the world held by StandInRule's
 * servers. form() opens the search form and search() submits it, returning the result list once
 * its first page is in. player() and row() read that list through its adapter of FriendEntry
 * items. The tests cover matching by id, by part of a name and by gender, the empty result, paging
 * through every player ten at a time, and sending a friend request whose target then shows in the
 * friend list.
 */
package com.branelia.kingdoms.ui.battle;

import static com.branelia.kingdoms.ui.battle.ChatTest.close;
import static com.branelia.kingdoms.ui.battle.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.User;
import com.branelia.stub.World;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The player search (id, name, gender, paging), adding a friend and the friend list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSearchTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    @Test
    public void aPlayerFoundByGenderIsAddedAsAFriendAndListedWithTheFriends() throws Exception {
        World world = StandInRule.servers.game.world;
        Dialog form = form();
        // Opens the gender choice; the second button picks 女, which the form then shows.
        form.findViewById(R.id.gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(text(form).contains("女"));
        ListView found = search(form);
        for (int i = 0; i < found.getCount(); i++)
            assertEquals(2, world.players.get(player(found, i).getId()).gender);
        View row = row(found, "北境王");
        row.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(text(card).contains("玩家|") && text(card).contains("加为好友"));
        card.findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The request reaches the server: the world's friend ids now hold 20002.
        assertTrue(world.friendIds.contains(20002));

        StandInRule.mainScreen().findViewById(R.id.chatBt).performClick();
        Dialog contacts = ShadowDialog.getLatestDialog();
        assertTrue(text(contacts).contains("北境王"));
        ((ViewGroup) contacts.findViewById(R.id.titleRight)).getChildAt(0).performClick();
        ListView friends = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Waits for both friends, so the check below reads a complete list.
        StandInRule.until(() -> text(friends).contains("北境王") && text(friends).contains("云中君"));
        assertTrue(text(friends).contains("北境王|Lv:10|家族:长风盟|国家:冀|"));
        row(friends, "北境王").findViewById(R.id.chatBtn).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("北境王|"));
        close(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSearchMatchesTheIdAndANamePartOrSaysNoneWasFound() throws Exception {
        Dialog form = form();
        ((EditText) form.findViewById(R.id.userID)).setText("20003");
        // A single match by id; the trailing 聊天 entry of the row is cut so only the player's
        // fields are compared.
        assertEquals("赤焰侯|Lv:10|家族:赤焰盟|国家:晋|", text(search(form)).replaceAll("\\|聊天\\|$", "|"));
        ((EditText) form.findViewById(R.id.userID)).setText(" 20003 ");
        assertTrue(text(search(form)).startsWith("赤焰侯|"));
        ((EditText) form.findViewById(R.id.userID)).setText("");
        ((EditText) form.findViewById(R.id.name)).setText("云中");
        assertTrue(text(search(form)).startsWith("云中君|"));
        ((EditText) form.findViewById(R.id.name)).setText("无名氏");
        form.findViewById(R.id.searchBtn).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        // With no match the list stays empty and its empty view becomes visible, so this waits on
        // that view instead of calling search().
        StandInRule.until(() -> page.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("没有找到对应玩家|", text(page.findViewById(R.id.empty)));
    }

    @Test
    public void anEmptyFormListsEveryPlayerAPageAtATime() throws Exception {
        World world = StandInRule.servers.game.world;
        Dialog form = form();
        for (int i = 0; i < 12; i++)
            world.addPlayer("路人" + i, 1, 3, 1);
        ListView found = search(form);
        assertEquals(10, found.getCount());
        for (int i = 1; i < found.getCount(); i++) // a page is sorted by level
            assertTrue(player(found, i - 1).getLevel() <= player(found, i).getLevel());
        // Selecting the last row of the first page makes the list fetch the following pages until
        // it holds every player.
        found.setSelection(9);
        StandInRule.until(() -> found.getCount() == world.players.size());
        found.setSelection(found.getCount() - 1);
        // The list is scrolled to the end again and given time, to see whether a further page is
        // fetched once all are in.
        Thread.sleep(500);
        StandInRule.until(() -> true);
        Set<Integer> ids = new HashSet<Integer>();
        for (int i = 0; i < found.getCount(); i++)
            ids.add(player(found, i).getId());
        // The ids in the list match the world's player ids exactly.
        assertEquals(world.players.keySet(), ids);
    }

    /** 聊天, then 查找玩家. */
    private static Dialog form() throws Exception {
        StandInRule.mainScreen().findViewById(R.id.chatBt).performClick();
        // belowBtn in the chat dialog opens the search form as the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.belowBtn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps 搜索 and returns the list found, once its first page is in. */
    private static ListView search(Dialog form) throws Exception {
        form.findViewById(R.id.searchBtn).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        StandInRule.until(() -> list.getCount() > 0);
        return list;
    }

    private static User player(ListView list, int i) {
        // Each adapter item is a FriendEntry, and its user holds the id, level and label the tests
        // compare.
        return ((FriendEntry) list.getAdapter().getItem(i)).getUser();
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++)
            if (player(list, i).getLabel().equals(name))
                return list.getAdapter().getView(i, null, list);
        // Fails with the whole list's text, so a missing name shows what was found instead.
        throw new AssertionError(name + " not in " + text(list));
    }
}
