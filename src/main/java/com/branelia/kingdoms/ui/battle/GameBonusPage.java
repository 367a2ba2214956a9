/*
 * Shows the player's pending game bonuses with a charge button in the header and the player's
 * money and rmb balances in the top area. refresh rebuilds the adapter from GameState.bonusItems
 * and keeps only bonuses that are not done and whose type qualifies. It then sorts them by their
 * natural ordering before handing them to the adapter.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BonusItem;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.window.TextButton;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.adapter.BonusAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GameBonusPage extends BaseWindow {
    @Override
    protected final View createHeaderView() {
        // The header is a single text button whose clicks go to ChargeClickListener.
        return new TextButton("充    值", new ChargeClickListener(this)).getView();
    }

    @Override
    public final void refresh() {
        // The balances are written into the top layout set in initView.
        ViewUtil.setText(topView, R.id.money, Integer.valueOf(GameState.playerData.getMoney()));
        ViewUtil.setText(topView, R.id.rmb, Integer.valueOf(GameState.playerData.getRmb()));
        this.adapter.notifyDataSetChanged();
        super.refresh();
        if (adapter != null) {
            adapter.clear();
            // The list is rebuilt from scratch each time, after the adapter is cleared.
            List bonusList = new ArrayList();
            Iterator it = GameState.bonusItems
                    .iterator();
            while (it.hasNext()) {
                BonusItem b = (BonusItem) it.next();
                if (!b.isDone()) {
                    switch (b.getType()) {
                        // Type 1 bonuses appear only while the player holds at least one item with
                        // the bonus item id; the continue skips to the next bonus.
                        case 1:
                            if (GameState.findItems(b.getItemId())
                                    .isEmpty())
                                continue;
                            bonusList.add(b);
                            break;
                        // Types 2 to 5 always appear, and any other type is dropped.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            bonusList.add(b);
                            break;

                    }
                }
            }
            // Sorting relies on BonusItem's natural ordering.
            Collections.sort(bonusList);
            adapter.addAll(bonusList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void initView() {
        super.setTitle("游戏奖励");
        setTopLayout(R.layout.bonus_top_info);
    }

    @Override
    protected final BaseListAdapter createAdapter() {
        return new BonusAdapter();
    }
}
