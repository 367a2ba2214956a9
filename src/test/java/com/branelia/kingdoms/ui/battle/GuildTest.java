/*
 * Robolectric tests drive the guild pages from the 家族 tab and the main screen's notices, comparing
 * the texts shown with the guild records in the server's world. enter rebuilds the main screen
 * after changing guild 7's members, leader and world.guildId, so that the player is its leader, a
 * plain member, or outside any guild. Pages and list rows appear asynchronously: open waits until
 * the top window has the expected class and is showing, and row waits until the list has laid out
 * enough children. Actions such as joining, quitting, inviting and editing are checked on both the
 * UI and the world.
 */
package com.branelia.kingdoms.ui.battle;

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
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.window.BaseListPage;
import com.branelia.stub.World;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The guild, from the 家族 tab and the main screen's notices. */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    /** The stand-in's guilds: 7 the player's at the start (led by 北境王), 8 赤焰盟 that invites the player. */
    private static final int MINE = 7, OTHER = 8;

    private World world;

    /** Each test starts a fresh app without a saved login, so StandInRule.mainScreen() makes the role again. */
    @Before
    public void freeTheName() {
        // The world persists across tests, so only the name is cleared.
        world = StandInRule.servers.game.world;
        world.name = null;
    }

    /** The main screen, the player a member of guild 7 (its leader when lead), or of none with an invite from 8. */
    private MainActivity enter(boolean member, boolean lead) throws Exception {
        MainActivity activity = StandInRule.mainScreen();
        World.Guild mine = world.guilds.get(MINE);
        // When the world already matches the wanted role, the screen just built is reused and no
        // second rebuild happens.
        if (world.guildId == (member ? MINE : 0) && (mine.leader == world.userId) == lead)
            return activity;
        // The cast to Integer makes this remove by value; remove(int) would remove by position.
        mine.members.remove((Integer) world.userId);
        if (member)
            mine.members.add(world.userId);
        // Without lead the first member becomes leader; if the player is the only member, that is
        // still the player.
        mine.leader = lead ? world.userId : mine.members.get(0);
        world.guildId = member ? MINE : 0;
        // Rebuilt so that the client reloads membership and leadership.
        return StandInRule.mainScreen();
    }

    /** The 家族 tab, then the page that opens. */
    private static BaseDialog guildTab(MainActivity activity, Class<?> page) throws Exception {
        // A member gets the info page here and an outsider the guild list.
        activity.findViewById(R.id.guildBt).performClick();
        return open(activity, page);
    }

    @Test
    public void theInfoPageShowsTheViewOfMembershipAndRank() throws Exception {
        GuildInfoPage page = (GuildInfoPage) guildTab(enter(true, false), GuildInfoPage.class);
        // The name carries the 家族 suffix; the count is two members.
        assertEquals(world.guilds.get(MINE).name + "家族", text(page.content, R.id.name));
        assertEquals("族长：北境王", text(page.content, R.id.leaderName));
        assertEquals("族员：2", text(page.content, R.id.count));
        assertEquals(world.guilds.get(MINE).notice, text(page.content, R.id.announcement));
        // A plain member sees quit but neither the log nor the edit entry; the leader below sees
        // the reverse.
        assertShown(page.content, true, R.id.memberLayout, R.id.quitLayout, R.id.announcementLayout);
        assertShown(page.content, false, R.id.logLayout, R.id.editInfoLayout);

        GuildInfoPage led = (GuildInfoPage) guildTab(enter(true, true), GuildInfoPage.class);
        assertEquals("族长：长风", text(led.content, R.id.leaderName));
        assertShown(led.content, true, R.id.memberLayout, R.id.logLayout, R.id.editInfoLayout);
        assertShown(led.content, false, R.id.quitLayout);

        // without a guild the tab lists the guilds; a row opens that guild, read-only
        MainActivity activity = enter(false, false);
        // Row 0 of the guild list is 赤焰盟.
        row((GuildListPage) guildTab(activity, GuildListPage.class), 0).performClick();
        GuildInfoPage other = (GuildInfoPage) open(activity, GuildInfoPage.class);
        assertEquals("赤焰盟家族", text(other.content, R.id.name));
        assertEquals("族长：赤焰侯", text(other.content, R.id.leaderName));
        assertEquals("族长尚未编写家族宗旨", text(other.content, R.id.desc));
        // Another guild's page hides management and the announcement.
        assertShown(other.content, false, R.id.manageLayout, R.id.announcementLayout);
    }

    @Test
    public void acceptingAnInviteJoinsTheGuild() throws Exception {
        MainActivity activity = enter(false, false);
        ViewGroup notices = (ViewGroup) activity.findViewById(R.id.msgNotify);
        // The invite notice arrives after the screen is built, so the test waits for it.
        StandInRule.until(() -> invite(notices) != null);
        invite(notices).performClick();
        // btn2 accepts the invite.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        GuildInfoPage page = (GuildInfoPage) open(activity, GuildInfoPage.class);
        assertEquals(OTHER, world.guildId);
        assertTrue(world.guilds.get(OTHER).members.contains(world.userId));
        assertEquals("赤焰盟家族", text(page.content, R.id.name));
        assertShown(page.content, true, R.id.quitLayout);
    }

    @Test
    public void quittingLeadsToTheGuildList() throws Exception {
        MainActivity activity = enter(true, false);
        GuildInfoPage page = (GuildInfoPage) guildTab(activity, GuildInfoPage.class);
        page.content.findViewById(R.id.quitLayout).performClick();
        // btn1 confirms the quit; the info page closes and the guild list opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        open(activity, GuildListPage.class);
        assertFalse(page.isShowing());
        assertEquals(0, world.guildId);
        assertFalse(world.guilds.get(MINE).members.contains(world.userId));
    }

    @Test
    public void quittingRechecksMembershipOnConfirm() throws Exception {
        MainActivity activity = enter(true, false);
        GuildInfoPage page = (GuildInfoPage) guildTab(activity, GuildInfoPage.class);
        page.content.findViewById(R.id.quitLayout).performClick();
        // Only the client cache drops the guild, so the confirm is refused locally with a toast
        // and the world still lists guild 7.
        GameState.guildCache.setGuildId(0); // left meanwhile
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertEquals("你已经不在该家族中,不能执行该操作", ShadowToast.getTextOfLatestToast());
        // Lets queued work run once before checking that the server saw no quit.
        StandInRule.until(() -> true);
        assertEquals(MINE, world.guildId);
    }

    @Test
    public void theLeaderCancelsAndSendsInvites() throws Exception {
        MainActivity activity = enter(true, true);
        GuildInfoPage info = (GuildInfoPage) guildTab(activity, GuildInfoPage.class);
        info.content.findViewById(R.id.memberLayout).performClick();
        GuildManagePage members = (GuildManagePage) open(activity, GuildManagePage.class);
        // Only the leader gets a right-hand title button.
        assertEquals(1, titleButtons(members, R.id.titleRight).getChildCount());
        // The first left-hand title button on the member page opens the invite page.
        titleButtons(members, R.id.titleLeft).getChildAt(0).performClick();
        GuildInvitePage invites = (GuildInvitePage) open(activity, GuildInvitePage.class);
        View row = row(invites, 0);
        assertEquals("云中君", text(row, R.id.name));
        // One pending invite, out of a cap of 5.
        assertEquals("正在邀请1人 （最多5名）", text(invites.content, R.id.listTitle));

        row.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // btn1 on the player card asks to cancel, and the next dialog's btn1 confirms it.
        card.findViewById(R.id.btn1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> invites.adapter.getCount() == 0 && text(invites.content, R.id.listTitle).startsWith("正在邀请0人"));
        assertFalse(card.isShowing());
        // 20001 is the cancelled invitee's id.
        assertFalse(world.guilds.get(MINE).invited.containsKey(20001));
        assertEquals("你已取消邀请云中君加入家族", text(ShadowDialog.getLatestDialog(), R.id.msg1));

        // The right-hand title button asks for a user id to invite.
        titleButtons(invites, R.id.titleRight).getChildAt(0).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        ((TextView) invite.findViewById(R.id.input)).setText("20003");
        invite.findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> !invite.isShowing());
        assertTrue(world.guilds.get(MINE).invited.containsKey(20003));
        StandInRule.until(() -> text(invites.content, R.id.listTitle).startsWith("正在邀请1人"));
        // The id 20003 typed above shows as 赤焰侯.
        assertEquals("赤焰侯", text(row(invites, 0), R.id.name));

        // The left-hand title button here returns to the member page.
        titleButtons(invites, R.id.titleLeft).getChildAt(0).performClick();
        assertEquals(members, activity.getCurrentWindow());
    }

    @Test
    public void aMemberSeesTheMembersAndNoLeaderButtons() throws Exception {
        MainActivity activity = enter(true, false);
        GuildInfoPage info = (GuildInfoPage) guildTab(activity, GuildInfoPage.class);
        info.content.findViewById(R.id.memberLayout).performClick();
        GuildManagePage members = (GuildManagePage) open(activity, GuildManagePage.class);
        assertEquals("北境王", text(row(members, 0), R.id.name));
        assertEquals("Lv10", text(row(members, 0), R.id.value));
        assertEquals("长风", text(row(members, 1), R.id.name));
        assertEquals(0, titleButtons(members, R.id.titleRight).getChildCount());

        // Tapping a member opens that member's card.
        members.listView.performItemClick(row(members, 0), 0, 0);
        assertEquals("北境王", text(ShadowDialog.getLatestDialog(), R.id.name));

        titleButtons(members, R.id.titleLeft).getChildAt(0).performClick();
        GuildInvitePage invites = (GuildInvitePage) open(activity, GuildInvitePage.class);
        // A plain member gets no button for sending invites.
        assertEquals(0, titleButtons(invites, R.id.titleRight).getChildCount());
    }

    /** 家族聊天 holds the messages sent to the player's guild, none of another guild's (the player's own there included). */
    @Test
    public void theGuildChatShowsItsOwnGuildsMessagesOnly() throws Exception {
        MainActivity activity = enter(true, false);
        // Holding world's monitor keeps code that synchronizes on world from seeing a half-filled
        // chat list.
        synchronized (world) {
            world.chat.add(world.message(20002, MINE, 2, "长风盟集合"));
            world.chat.add(world.message(20003, OTHER, 2, "赤焰盟集合"));
            // The player's own message, sent to guild 8.
            world.chat.add(world.message(world.userId, OTHER, 2, "我在赤焰盟"));
        }
        guildTab(activity, GuildInfoPage.class).content.findViewById(R.id.chatLayout).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        StandInRule.until(() -> ChatTest.text(board).contains("长风盟集合"));
        // The leader's name carries the 族长 tag.
        assertTrue(ChatTest.text(board).contains("北境王 族长|"));
        // No 赤焰盟 text means both guild 8 messages are absent.
        assertFalse(ChatTest.text(board).contains("赤焰盟"));
    }

    @Test
    public void theLeaderReadsTheLog() throws Exception {
        MainActivity activity = enter(true, true);
        GuildInfoPage info = (GuildInfoPage) guildTab(activity, GuildInfoPage.class);
        info.content.findViewById(R.id.logLayout).performClick();
        GuildLogPage log = (GuildLogPage) open(activity, GuildLogPage.class);
        assertEquals("长风加入了家族", text(row(log, 0), R.id.desc));
    }

    @Test
    public void theLeaderEditsTheNameAndNotice() throws Exception {
        MainActivity activity = enter(true, true);
        GuildInfoPage info = (GuildInfoPage) guildTab(activity, GuildInfoPage.class);
        info.content.findViewById(R.id.editInfoLayout).performClick();
        FamilyInfoBoard board = (FamilyInfoBoard) open(activity, FamilyInfoBoard.class);
        ViewGroup body = (ViewGroup) board.content.findViewById(R.id.content);
        TextView name = (TextView) body.getChildAt(0).findViewById(R.id.input);
        TextView notice = (TextView) body.getChildAt(1).findViewById(R.id.input);
        assertEquals(world.guilds.get(MINE).name, name.getText().toString());
        // A name made only of whitespace counts as empty.
        name.setText(" ");
        board.content.findViewById(R.id.belowBtn).performClick();
        assertEquals("请输入家族名称", text(ShadowDialog.getLatestDialog(), R.id.msg1));

        name.setText("长风会");
        notice.setText("明早七点出征");
        board.content.findViewById(R.id.belowBtn).performClick();
        // Success is reported only by the toast, so the test waits for it before reading the
        // world.
        StandInRule.until(() -> "修改家族信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("长风会", world.guilds.get(MINE).name);
        assertEquals("明早七点出征", world.guilds.get(MINE).notice);
    }

    /** Waits until a page of the class is the host's top window and shows. */
    private static BaseDialog open(MainActivity activity, Class<?> page) throws Exception {
        // isShowing is also required, because a page can be the top window before it shows.
        StandInRule.until(() -> page.isInstance(activity.getCurrentWindow())
                && ((BaseDialog) activity.getCurrentWindow()).isShowing());
        return (BaseDialog) activity.getCurrentWindow();
    }

    /** The notice row of 赤焰盟's invite, or null. */
    private static View invite(ViewGroup notices) {
        // Returns the first notice with the invite text.
        for (int i = 0; i < notices.getChildCount(); i++)
            if (text(notices.getChildAt(i), R.id.msg).equals("赤焰盟邀请您加入"))
                return notices.getChildAt(i);
        return null;
    }

    private static View row(BaseListPage page, int i) throws Exception {
        // Waits for laid-out children; getChildAt returns an on-screen row, not an adapter view.
        StandInRule.until(() -> page.listView.getChildCount() > i);
        return page.listView.getChildAt(i);
    }

    /**
     * Returns the title bar's button container for the given side.
     */
    private static ViewGroup titleButtons(BaseDialog page, int id) {
        return (ViewGroup) page.content.findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * isShown also requires every ancestor to be visible.
     */
    private static void assertShown(View parent, boolean shown, int... ids) {
        for (int id : ids)
            assertEquals(shown, parent.findViewById(id).isShown());
    }
}
