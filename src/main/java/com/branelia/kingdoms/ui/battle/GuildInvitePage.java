/*
 * List page of pending invitations for the player's guild, each paired with the invited user's
 * profile. setGuild stores the guild, opens the page and loads the first page. getServerData
 * refreshes the guild cache and slices the cached invite list locally; it does not ask the server
 * for a page. Only the guild leader gets the button that opens the invite dialog, and the other
 * button goes back. setViewInfo drops rows whose invites have gone and updates the title count
 * against the level's invite limit.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.model.GuildInvite;
import com.branelia.kingdoms.model.GuildInviteInfo;
import com.branelia.kingdoms.model.GuildLevelConfig;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.ui.list.GuildInviteAdapter;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.window.BaseListPage;
import com.branelia.kingdoms.window.TextButton;

import java.util.ArrayList;
import java.util.List;

public final class GuildInvitePage extends BaseListPage implements Refreshable {
    /**
     * Replaced by the freshly cached guild on each load, so it reflects invites sent or cancelled
     * since.
     */
    Family myGuild;

    public void setGuild(Family guild) {
        this.myGuild = guild;
        doOpen();
        firstPage();
    }

    @Override
    public void findView() {
        adapter = new GuildInviteAdapter(myGuild);
        super.setTitle("正在邀请");
        addUpContent(R.layout.list_title);
    }

    @Override
    public void handleItem(Object param) {
    }

    @Override
    protected View getLeftView() {
        TextButton button = new TextButton("现有成员", new ExistingMemberButtonListener(this));
        return button.getView();
    }

    @Override
    protected View getRightView() {
        // Anyone but the leader gets no right button, so only the leader can send invites from
        // here.
        if (myGuild.getInfo().getLeader() != GameState.playerData.getUserId()) {
            return null;
        }
        TextButton button = new TextButton("邀请成员", new InviteButtonListener(this));
        return button.getView();
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return adapter;
    }

    /** After an invite is sent or cancelled: the invites again, as the server holds them. */
    @Override
    public void refresh() {
        firstPage();
    }

    @Override
    public void getServerData(PageData data) throws GameException {
        // a guild changed since (an invite sent or cancelled) is loaded again
        GameState.guildCache.refresh(false);
        myGuild = GameState.guildCache.getGuild();
        List<GuildInvite> list = myGuild.getInvites();

        // Paging slices the local list. With 25 invites, index 20 and page size 10, toIndex is cut
        // from 30 to 25 and the page holds invites 20 to 24. Index 25 gives an empty slice, and
        // index 30 takes the early return below.
        int offset = data.getCurIndex();
        int limit = data.getPageSize();
        int fromIndex = offset, toIndex = offset + limit;
        if (toIndex > list.size()) {
            toIndex = list.size();
        }
        List<GuildInvite> pageList;
        if (fromIndex > toIndex) {
            // The total is still set, so paging knows the full count even when the page is empty.
            data.setResult(new ArrayList<GuildInviteInfo>());
            data.setTotal(list.size());
            return;
        } else {
            pageList = list.subList(fromIndex, toIndex);
        }

        List<Integer> ids = new ArrayList<Integer>();
        for (GuildInvite invite : pageList) {
            ids.add(invite.getUserId());
        }

        List<User> users = new ArrayList<User>();
        // The user lookup is skipped when the page holds no invites.
        if (!ids.isEmpty()) {
            users.addAll(GameConfig.userCache.getUsers(ids));
        }
        List<GuildInviteInfo> infoList = new ArrayList<GuildInviteInfo>();
        // Results keep the invite order; findUser matches each user by id within the fetched
        // users.
        for (GuildInvite invite : pageList) {
            GuildInviteInfo info = new GuildInviteInfo();
            info.setUser(GameConfig.findUser(invite.getUserId(), users));
            info.setInvite(invite);
            infoList.add(info);
        }
        data.setResult(infoList);
        data.setTotal(list.size());
    }

    @Override
    public void setViewInfo() {
        if (adapter != null && pageData != null) {
            List<GuildInviteInfo> list = new ArrayList<GuildInviteInfo>();
            list.addAll(adapter.getItems());
            // The loop runs over a copy, so removing rows from the adapter does not disturb it;
            // each removal steps the index back by one.
            for (int i = 0; i < list.size(); i++) {
                GuildInviteInfo info = list.get(i);
                if (!myGuild.getInvites().contains(info.getInvite())) {
                    adapter.removeItem(info);
                    pageData.setCurIndex(pageData.getCurIndex() - 1);
                }
            }
            // The index is then set to the number of rows left, and the total to the guild's
            // current invite count.
            pageData.setCurIndex(adapter.getItems().size());
            pageData.setTotal(myGuild.getInvites().size());
            
            if (adapter.getItems().size() <= 0) {
                listView.invalidate();
            }
        }
        // The invite limit comes from the level config matched to the member count; without a
        // match, the title text is left unchanged.
        GuildLevelConfig levelConfig = GameConfig.guildLevelCache.getByMemberCount(myGuild.getMembers().size());
        if (levelConfig != null) {
            ViewUtil.setText(content, R.id.listTitle, "正在邀请"
                    + myGuild.getInvites().size() + "人 （最多" + levelConfig.getMaxInvite() + "名）");
        }
        super.setViewInfo();
    }

}
