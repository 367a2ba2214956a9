/*
 * Dialog showing one guild's name, leader, id, member count and description, plus the announcement
 * for the player's own guild. loadGuild stores the id and starts GuildInfoLoadTask, which fills
 * myGuild or otherGuild, leaderInfo and viewState before it opens the dialog; setViewInfo then
 * renders from those fields. viewState 1 is another guild, 2 a member of the player's guild and 3
 * its leader, and it decides which action rows appear. Clicks on those rows open chat, the member
 * list, the log, the info editor or a quit confirmation.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.callback.GuildIconLoader;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.ui.alert.ConfirmDialog;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.BaseDialog;

public final class GuildInfoPage extends BaseDialog implements View.OnClickListener {
    private ViewGroup manageLayout;
    private ViewGroup chatLayout;
    private ViewGroup memberLayout;
    private ViewGroup logLayout;
    private ViewGroup quitLayout;
    private ViewGroup editInfoLayout;
    private ViewGroup announcementLayout;

    private TextView nameText;
    private TextView leaderNameText;
    private TextView guildIdText;
    private TextView countText;
    private TextView descText;
    private TextView announcementText;
    private ImageView iconImage;

    /**
     * Set by the load task only for a guild the player is not in; read when viewState is 1.
     */
    Family otherGuild;
    /**
     * Stays 0 until loaded: 1 foreign guild, 2 member, 3 leader. With 0, setViewInfo changes no
     * row or text and goes straight to the base class.
     */
    int viewState;
    /**
     * The player's own guild from the guild cache; the chat, member, quit and edit clicks all use
     * it.
     */
    Family myGuild;
    User leaderInfo;
    /**
     * Compared with the cached guild id to tell the player's own guild from another, and passed on
     * to the log page and the quit task.
     */
    int guildId;

    /**
     * The dialog does not open here; it opens only from the load task's success step.
     */
    public void loadGuild(int guildId) {
        this.guildId = guildId;
        new GuildInfoLoadTask(this).start();
    }

    @Override
    public void setViewInfo() {
        // First pass sets row visibility: a foreign guild hides the whole management block, a
        // member sees quit but not log or edit, and the leader sees log and edit but not quit.
        if (viewState == 1) {
            ViewUtil.hide(manageLayout);
        } else if (viewState == 2) {
            ViewUtil.show(manageLayout);
            ViewUtil.show(chatLayout);
            ViewUtil.show(memberLayout);
            ViewUtil.show(quitLayout);
            ViewUtil.hide(logLayout);
            ViewUtil.hide(editInfoLayout);
        } else if (viewState == 3) {
            ViewUtil.show(manageLayout);
            ViewUtil.show(chatLayout);
            ViewUtil.show(memberLayout);
            ViewUtil.hide(quitLayout);
            ViewUtil.show(logLayout);
            ViewUtil.show(editInfoLayout);
        }
        // Second pass fills the texts from whichever guild object the state says is loaded.
        if (viewState == 1) {
            new GuildIconLoader(otherGuild.getInfo(), iconImage, true);
            ViewUtil.setText(nameText, otherGuild.getInfo().getName() + "家族");
            ViewUtil.setText(leaderNameText, "族长：" + leaderInfo.getLabel());
            ViewUtil.setText(guildIdText, "（ID：" + otherGuild.getInfo().getId() + "）");
            ViewUtil.setText(countText, "族员：" + otherGuild.getMembers().size());
            String desc = otherGuild.getInfo().getDesc();
            // A null description, or one made only of whitespace, shows a placeholder text
            // instead.
            if (desc == null || desc.trim().length() == 0) {
                ViewUtil.setText(descText, "族长尚未编写家族宗旨");
            } else {
                ViewUtil.setText(descText, otherGuild.getInfo().getDesc());
            }
            // Announcements are shown only for the player's own guild.
            ViewUtil.hide(announcementLayout);
        } else if (viewState == 2 || viewState == 3) {
            new GuildIconLoader(myGuild.getInfo(), iconImage, true);
            ViewUtil.setText(nameText, myGuild.getInfo().getName() + "家族");
            // Here the leader name comes from GameState.guildLeader, which the load task set to
            // the same user as leaderInfo.
            ViewUtil.setText(leaderNameText, "族长：" + GameState.guildLeader.getLabel());
            ViewUtil.setText(guildIdText, "（ID：" + myGuild.getId() + "）");
            ViewUtil.setText(countText, "族员：" + myGuild.getMembers().size());
            String desc = myGuild.getInfo().getDesc();
            if (desc == null || desc.trim().length() == 0) {
                ViewUtil.setText(descText, "族长尚未编写家族宗旨");
            } else {
                ViewUtil.setText(descText, myGuild.getInfo().getDesc());
            }
            ViewUtil.show(announcementLayout);
            String announcement = myGuild.getInfo().getAnnouncement();
            // A null or blank announcement shows a placeholder, just as an empty description does.
            if (announcement == null || announcement.trim().length() == 0) {
                ViewUtil.setText(announcementText, "族长尚未编写家族公告");
            } else {
                ViewUtil.setText(announcementText, myGuild.getInfo().getAnnouncement());
            }
        }
        super.setViewInfo();
    }

    @Override
    protected void findView() {
        // setContentLayout fills content, so it must run before any findViewById call below.
        super.setTitle("家族信息");
        // The layout must be set before the lookups below, because they search inside content.
        setContentLayout(R.layout.guild_info);

        // The management block gets no click listener; it only groups the rows shown or hidden
        // together.
        manageLayout = (ViewGroup) content.findViewById(R.id.manageLayout);

        chatLayout = (ViewGroup) content.findViewById(R.id.chatLayout);
        // Each action row uses this page as its listener, and onClick tells the rows apart.
        chatLayout.setOnClickListener(this);

        memberLayout = (ViewGroup) content.findViewById(R.id.memberLayout);
        memberLayout.setOnClickListener(this);

        logLayout = (ViewGroup) content.findViewById(R.id.logLayout);
        logLayout.setOnClickListener(this);

        quitLayout = (ViewGroup) content.findViewById(R.id.quitLayout);
        quitLayout.setOnClickListener(this);

        editInfoLayout = (ViewGroup) content.findViewById(R.id.editInfoLayout);
        editInfoLayout.setOnClickListener(this);

        announcementLayout = (ViewGroup) content.findViewById(R.id.announcementLayout);

        nameText = (TextView) content.findViewById(R.id.name);
        leaderNameText = (TextView) content.findViewById(R.id.leaderName);
        guildIdText = (TextView) content.findViewById(R.id.guildId);
        countText = (TextView) content.findViewById(R.id.count);
        descText = (TextView) content.findViewById(R.id.desc);
        announcementText = (TextView) content.findViewById(R.id.announcement);
        iconImage = (ImageView) content.findViewById(R.id.icon);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference against the views found in findView.
        if(v == chatLayout){
        	controller.openGuildChat(myGuild);
        } else if (v == memberLayout) {
        	controller.openGuildMembers(myGuild);
        } else if (v == logLayout) {
            // The log page opens itself and loads its first page from setGuildId.
            new GuildLogPage().setGuildId(guildId);
        } else if (v == quitLayout) {
            StringBuilder buf = new StringBuilder();
            buf.append("确定要退出  ");
            String text = myGuild.getInfo().getName();
            // The message is built as HTML markup, with the guild name wrapped in a font tag
            // coloured from resources.
            text = "<font color='" + controller.getColorText(R.color.k7_color9) + "'>"
                        + text + "</font>";
            buf.append(text).append("家族 吗?");
            // On confirmation, GuildQuitConfirmCallback checks again that the player is still in
            // this guild before it starts the quit task.
            new ConfirmDialog("退出家族").show(buf.toString(), new GuildQuitConfirmCallback(this));
        } else if(v == editInfoLayout){
            new FamilyInfoBoard().open(myGuild);
        }
    }
}
