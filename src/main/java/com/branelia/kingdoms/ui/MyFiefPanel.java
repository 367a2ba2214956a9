/*
 * Builds the list of the player's fiefs. refresh collects armies from the fief cache and the
 * battle list, sorts them with FiefComparator, and fills one reusable row per army with its name,
 * icon and battle or resource marker, then shows the troop and food totals. Each row carries its
 * army as its tag. A tap highlights the row, stores the army id so later refreshes keep the
 * highlight, and shows the army through the activity proxy. refresh also adds every listed army to
 * the host's map view.
 */
package com.branelia.kingdoms.ui;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.UiLayoutConstants;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.ArmyEntry;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.invoke.HarvestFiefInvoker;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.util.BattleStateUtil;
import com.branelia.kingdoms.util.StringUtil;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MyFiefPanel extends Widget implements View.OnClickListener {

    /**
     * Header view that holds the troop and food totals.
     */
    private View userInfo;
    /**
     * Row container; refresh reuses its children by index.
     */
    private ViewGroup fiefScroll;
    /**
     * Armies in display order, rebuilt on every refresh.
     */
    private ArrayList entries = new ArrayList();
    private FiefComparator sorter;
    /** The army of the row tapped last. */
    private long selectedId;

    public MyFiefPanel() {
        this.sorter = new FiefComparator(this, (byte) 0);
        // host is not set in this class, so it must already be available when this constructor
        // body runs.
        fiefScroll = (ViewGroup) host.findViewById(R.id.myFiefScroll);
        userInfo = host.findViewById(R.id.fiefUserInfo);
    }

    public final void refresh() {
        this.entries.clear();

        // Fief armies come first, then armies that appear only in battles. contains relies on
        // Army.equals, so a battle army equal to a fief army is not listed twice.
        for (ArmyEntry entry : (ArrayList<ArmyEntry>) GameState.fiefCache.getList()) {
            this.entries.add(entry.getArmy());
        }

        List battleList = GameState.battles.getList();
        Iterator battleIterator = battleList.iterator();

        while (battleIterator.hasNext()) {
            BattleInfo battleInfo = (BattleInfo) battleIterator.next();
            if (!this.entries.contains(battleInfo.getArmy())) {
                this.entries.add(battleInfo.getArmy());
            }
        }

        // Sorting after the merge puts armies in battle at the top, whichever list they came from.
        Collections.sort(this.entries, this.sorter);
        int count = this.entries.size();
        int i = 0;

        View view;
        for (; i < count; ++i) {
            View itemView;
            // Existing rows are reused in place, and new ones are inflated only when the list has
            // grown; each reused row is rewritten in full below.
            if (i < this.fiefScroll.getChildCount()) {
                itemView = this.fiefScroll.getChildAt(i);
            } else {
                itemView = this.host.inflate(R.layout.my_fief_item);
                this.fiefScroll.addView(itemView);
            }

            Army army = (Army) this.entries.get(i);
            // Every row gets the cell of the army it now shows, so the tapped army's row stays the
            // highlighted one after the sort.
            ViewUtil.setBackground(itemView.findViewById(R.id.itemLayout),
                    army.getArmyId() == this.selectedId
                            ? R.drawable.fief_scroll_cell_selected : R.drawable.fief_scroll_cell);
            int state = BattleStateUtil.getBattleState(army.getState(), army.getStateTime());
            // States 0 and 4 count as not in battle; any other state shows the battle marker.
            boolean inBattle = state != 0 && 4 != state;
            BattleInfo battle;
            View statView;
            if (inBattle) {
                ViewUtil.show(itemView, R.id.stat);
                statView = itemView.findViewById(R.id.stat);
                battle = null;
                // The first battle with this army's id decides the marker: attack, defend or
                // reinforce, by the user's role in it.
                Iterator it = GameState.battles.getList().iterator();

                while (it.hasNext()) {
                    BattleInfo info = (BattleInfo) it.next();
                    if (info.getArmyId() == army.getArmyId()) {
                        battle = info;
                        break;
                    }
                }

                if (battle != null) {
                    if (battle.getAttackerId() == GameState.playerData.getUserId()) {
                        ViewUtil
                                .setBackground(statView,
                                        R.drawable.battle_state_attack);
                    } else if (battle.getDefenderId() == GameState.playerData.getUserId()) {
                        ViewUtil
                                .setBackground(statView,
                                        R.drawable.battle_state_defend);
                    } else {
                        ViewUtil
                                .setBackground(statView,
                                        R.drawable.battle_state_reinforce);
                    }
                }

                ViewUtil.hide(itemView, R.id.resStat);
            } else {
                // Both markers are hidden first, so a reused row does not keep one from the army
                // it showed before.
                ViewUtil.hide(itemView, R.id.stat);
                ViewUtil.hide(itemView, R.id.resStat);
                // The resource marker is only for armies whose owner city id is the user id and
                // that have a building.
                if (army.getOwnerCityId() == GameState.playerData.getUserId() && army.hasBuilding()) {
                    // The half check uses integer division: a max storage of 1000 shows the marker
                    // from a production of 500, and a max storage of 999 shows it from 499.
                    Building building = army.getBuilding();
                    // the resource marker shows once the building is at least half full
                    if (building != null
                            && building.getCurrentProduction() >= building
                            .getMaxStorage() / 2) {
                        ViewUtil.show(itemView, R.id.resStat);
                        ViewUtil.setBackground(itemView, R.id.resIcon,
                                NameTable.getIconRes(building.getResourceId()));
                        // a tap on the marker takes in what the fief has made
                        final long fiefId = army.getArmyId();
                        itemView.findViewById(R.id.resStat).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                new HarvestFiefInvoker(fiefId).start();
                            }
                        });
                    }
                }
            }

            ViewUtil.setText(itemView, R.id.fiefName, army.getUnitName());
            // Rich text made of the formatted population, the literal token #hero_limit# and the
            // hero limit.
            ViewUtil.setRichText(itemView, R.id.arminfo, StringUtil.formatNumber(army.getPopulation())
                    + " #hero_limit#" + army.getHeroLimit());
            view = itemView.findViewById(R.id.fiefIcon);
            // ImageLoader is given the army icon, the target view and the tab width and height.
            new ImageLoader(army.getIcon(), view,
                    UiLayoutConstants.TAB_WIDTH,
                    UiLayoutConstants.TAB_HEIGHT);
            // Every listed army is added to the map view on each refresh.
            this.host.getMapView().add(army);
            // onClick reads this tag to find the army.
            itemView.setTag(army);
            itemView.setOnClickListener(this);
        }

        // Without troop data the total shows 0 and warnIfLow is not called.
        if (GameState.troops == null) {
            ViewUtil.setText(this.userInfo, R.id.arm, 0);
        } else {
            view = this.userInfo;
            String armText = StringUtil.formatNumber(GameState.troops.getTotal());
            ViewUtil.setText(view, R.id.arm, armText);
            // the troops eat the food shown beside them: a row warns when it runs out within the hour
            GameState.troops.warnIfLow();
        }

        ViewUtil.setText(this.userInfo, R.id.food,
                GameState.playerData.getFood());

        // remove surplus items from the end so no index is skipped
        for (int index = this.fiefScroll.getChildCount() - 1; index >= this.entries
                .size(); --index) {
            this.fiefScroll.removeViewAt(index);
        }

    }

    /**
     * Highlights the tapped row and resets all others to the plain cell, then shows the army: the
     * host selects it on the map and opens its fief.
     */
    @Override
    public final void onClick(View clicked) {
        Army selected = (Army) clicked.getTag();
        // Stored so refresh can reapply the highlight after the list is rebuilt and re-sorted.
        this.selectedId = selected.getArmyId();
        if (this.fiefScroll != null) {
            int childCount = this.fiefScroll.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                // Rows are compared by army id rather than by view, so whichever row now shows
                // that army gets the highlight.
                Army other = (Army) this.fiefScroll.getChildAt(i).getTag();
                if (other != null && other.getArmyId() == selected.getArmyId()) {
                    ViewUtil
                            .setBackground(this.fiefScroll.getChildAt(i),
                                    R.id.itemLayout,
                                    R.drawable.fief_scroll_cell_selected);
                } else {
                    ViewUtil
                            .setBackground(this.fiefScroll.getChildAt(i),
                                    R.id.itemLayout,
                                    R.drawable.fief_scroll_cell);
                }
            }
        }

        GameConfig.getActivityProxy().show(selected);
    }

}
