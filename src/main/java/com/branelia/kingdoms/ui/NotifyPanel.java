/*
 * Keeps the stack of notification rows. Each add method only posts a task to the container's
 * message queue, and the task builds a NotifyItem and calls addNotifyView on the UI thread. New
 * rows go on top with a slide-in and the list is capped. Battle and troop tasks first remove older
 * rows for the same fief or troop name.
 */
package com.branelia.kingdoms.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.protocol.ActivityInfo;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotifyPanel extends Widget implements View.OnClickListener {
    /**
     * Cap on visible rows; addNotifyView drops the bottom row once the count goes above it.
     */
    private int maxCount = 10;
    /**
     * Slide width in pixels; with a scaledDensity of 2.0 it is 340.
     */
    private int slideDistance = (int) (170.0F * GameConfig.scaledDensity);
    /**
     * Field initialisers run after the superclass constructor, so host must already be set by
     * then.
     */
    private ViewGroup container = (ViewGroup) this.host.findViewById(R.id.msgNotify);
    /**
     * One animation is shared by all rows; it moves a row from slideDistance to the left into
     * place over 500 ms.
     */
    private TranslateAnimation slideAnimation;

    public NotifyPanel() {
        this.slideAnimation = new TranslateAnimation((float) (-this.slideDistance), 0.0F, 0.0F, 0.0F);
        this.slideAnimation.setDuration(500L);
    }

    synchronized void addNotifyView(NotifyItem item) {
        View itemView = this.host.inflate(R.layout.msg_notify_item);
        itemView.setOnClickListener(this);
        item.bindView(itemView);
        // The tag holds the item, so onClick and the remove methods can find it again.
        itemView.setTag(item);
        // Index 0 puts the newest row on top. With 10 rows, adding one makes 11, and the row at
        // index 10, the oldest, is removed.
        this.container.addView(itemView, 0);
        if (this.container.getChildCount() > this.maxCount) {
            this.container.removeViewAt(this.maxCount);
        }
        itemView.startAnimation(this.slideAnimation);
    }

    public final void addBattleNotify(int kind, BattleInfo battle) {
        this.container.post(new BattleNotifyTask(this, battle, kind));
    }

    public final synchronized void removeBattleNotify(long fiefId) {
        ArrayList itemsToRemove = new ArrayList();

        // Matches are collected first and removed afterwards, because removing inside this index
        // loop would shift the next child into the current index and skip it.
        for (int i = 0; i < container.getChildCount(); ++i) {
            View childView = container.getChildAt(i);
            // Rows without a battle never match a fief id.
            if (childView.getTag() != null
                    && childView.getTag() instanceof BattleNotifyItem
                    && ((BattleNotifyItem) childView.getTag()).battle != null
                    && ((BattleNotifyItem) childView.getTag()).battle.getFiefId() == fiefId) {
                itemsToRemove.add(childView);
            }
        }

        Iterator iterator = itemsToRemove.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            this.container.removeView(view);
        }

    }

    public final void addFriendNotify(User request) {
        this.container.post(new FriendNotifyTask(this, request));
    }

    public final void addGuildNotify(ClanEntry guildMessage) {
        this.container.post(new GuildNotifyTask(this, guildMessage));
    }

    public final void addNoticeNotify(ActivityInfo notice) {
        this.container.post(new NoticeNotifyTask(this, notice));
    }

    public final synchronized void removeTroopNotify(String troopName) {
        ArrayList itemsToRemove = new ArrayList();

        for (int i = 0; i < this.container.getChildCount(); ++i) {
            View childView = this.container.getChildAt(i);
            if (childView.getTag() != null
                    && childView.getTag() instanceof TroopNotifyItem
                    && ((TroopNotifyItem) childView.getTag()).troopName.equals(troopName)) {
                itemsToRemove.add(childView);
            }
        }

        Iterator iterator = itemsToRemove.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            this.container.removeView(view);
        }

    }

    public final void addTroopNotify(String troopName, String message) {
        this.container.post(new TroopNotifyTask(this, troopName, message));
    }

    @Override
    public final void onClick(View view) {
        // The tag is read after the removal; addNotifyView set it on every row.
        container.removeView(view);
        ((NotifyItem) view.getTag()).onAction();
    }
}
