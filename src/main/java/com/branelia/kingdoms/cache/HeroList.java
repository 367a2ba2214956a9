/*
 * Holds the player's heroes in one list. It serves id and group lookups, merges and removals by
 * id, and bulk changes from battle rosters, spoil entries, change arrays and a server snapshot,
 * all on that same list. findByGroup also reorders the whole list with HeroOrder. Every method
 * reaches the list through the heroes field, and getItems hands that same list out.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache2.BattleRoster;
import com.branelia.kingdoms.cache2.BattleReportDetail;
import com.branelia.kingdoms.cache2.BattleSpoilEntry;
import com.branelia.kingdoms.cache2.BattleUnitReport;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.ListChange;
import com.branelia.kingdoms.cache2.PlayerSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * adding and removing lock on the list, while lookups, sorting and the apply methods do not.
 */
public final class HeroList {

    /**
     * No method here reassigns this field, so addOrMerge and removeById always lock the same
     * object.
     */
    private List heroes = new ArrayList();


    /**
     * a hero whose id is already present is merged into that entry and the merge result is
     * returned; otherwise it is appended. A null hero returns null.
     */
    public final Hero addOrMerge(Hero h) {
        if (h == null) {
            return null;
        } else {
            List list = heroes;
            // Holding the list's own monitor makes the search and the append below one step
            // against removeById, which locks the same object.
            synchronized (list) {
                if (heroes != null) {
                    Iterator it = heroes.iterator();

                    Hero cur_hero;
                    // Scans for the first entry with h's id; if the iterator runs out first, h is
                    // new and is appended unchanged.
                    do {
                        if (!it.hasNext()) {
                            this.heroes.add(h);
                            return h;
                        }

                        cur_hero = (Hero) it.next();
                    } while (cur_hero.getId() != h.getId());

                    // In this branch h is never added; the caller gets back whatever
                    // cur_hero.merge(h) returns.
                    return cur_hero.merge(h);
                } else {
                    return h; // 实际上不会出现这个现象。
                }
            }

        }
    }

    /**
     * the result is collected before the sort, so it keeps the order the list had on entry.
     */
    public final List findByGroup(long group) {
        // Matches on exact group equality; with no match the result is an empty list, never null.
        List list = new ArrayList();
        Iterator it = this.heroes.iterator();

        while (it.hasNext()) {
            Hero h = (Hero) it.next();
            if (group == h.getGroup()) {
                list.add(h);
            }
        }

        // sorts the whole hero list, not only the returned subset
        Collections.sort(this.heroes, new HeroOrder(this));
        return list;
    }

    /**
     * Linear scan where the first hero with the id wins; a null list or no match gives null.
     */
    public final Hero findById(long id) {
        if (this.heroes != null) {
            Iterator iter_heroes = heroes.iterator();

            Hero h;
            do {
                if (!iter_heroes.hasNext()) {
                    return null;
                }

                h = (Hero) iter_heroes.next();
            } while (h.getId() != id);

            return h;
        } else {
            return null;
        }
    }


    /**
     * this is the backing list, not a copy, so changes made through it change the list.
     */
    public final List getItems() {
        return this.heroes;
    }

    /**
     * tags the hero of each reported unit with the roster's battle id; unit ids with no hero are
     * skipped, and a roster without detail changes nothing.
     */
    public final void applyBattleRoster(BattleRoster roster) {
        // Every unit is tagged with the same roster id, and each unit costs one findById scan, so
        // 4 units mean 4 scans of the list.
        BattleReportDetail brd = roster.getDetail();
        if (null != brd) {
            List unit_list = brd.getUnits();
            for (Object unit : unit_list) {
                BattleUnitReport unit_report = (BattleUnitReport) unit;
                // A unit report's id is matched against hero ids, not against any separate troop
                // table.
                long troop_id = unit_report.getId();
                long battle_id = roster.getId();
                Hero hero = this.findById(troop_id);
                if (hero != null) {
                    hero.setBattleId(battle_id);
                }
            }
        }
    }

    /**
     * each hero adds the exp and count of every spoil entry with its id and keeps the status of
     * the last such entry.
     */
    public final void applyChanges(List updates) {
        // Each hero is compared with every spoil entry, so h heroes and s entries make h times s
        // comparisons. Two entries for one hero both add: exp 100 with gains 20 and 30 ends at
        // 150.
        if (heroes != null && updates != null) {
            Iterator iter_heroes = heroes.iterator();
            while (iter_heroes.hasNext()) {
                Hero hero = (Hero) iter_heroes.next();
                Iterator update_it = updates.iterator();
                while (update_it.hasNext()) {
                    BattleSpoilEntry se = (BattleSpoilEntry) update_it.next();
                    if (hero.getId() == se.getId()) {
                        hero.setExp(hero.getExp() + se.getExpGain());
                        hero.setCount(hero.getCount() + se.getCountGain());
                        // Status is overwritten rather than summed, so the last matching entry in
                        // list order decides it.
                        hero.setStatus(se.getStatus());
                    }
                }
            }
        }
    }

    /**
     * Each change gets the live list in array order, so later changes see earlier ones. The array
     * must not be null, because there is no null check before updates.length.
     */
    public final void applyUpdates(ListChange[] updates) {
        for (int i = 0; i < updates.length; ++i) {
            updates[i].applyTo(this.heroes);
        }
    }

    public final int count() {
        return heroes == null ? 0 : heroes.size();
    }

    /**
     * removes the first hero with this id, and returns null when none matches.
     */
    public final Hero removeById(long id) {
        // Locks the same list object as addOrMerge, so a removal and an add never interleave.
        List list = heroes;
        synchronized (list) {
            List itms = this.heroes;
            if (itms != null) {
                Iterator iter_heroes = heroes.iterator();
                Hero hero;

                do {
                    if (!iter_heroes.hasNext()) {
                        return null;
                    }

                    hero = (Hero) iter_heroes.next();
                } while (hero.getId() != id);

                // The iterator drops exactly the matched entry, and any later hero with the same
                // id stays in the list.
                iter_heroes.remove();
                return hero;
            } else {
                return null;
            }
        }
    }

    /**
     * applies the snapshot's changes in array order; a snapshot with null flags leaves the list as
     * it is.
     */
    public final void loadUpdates() throws GameException {
        // A GameException from the server call propagates before the list is touched.
        PlayerSnapshot snapshot = ServerApi.connect().fetchHeroes();
        if (snapshot.heroes != null) {
            ListChange[] list_change = snapshot.heroes;
            for (int i = 0; i < list_change.length; ++i) {
                // Changes are applied one at a time to the live list, so a failure partway leaves
                // the earlier ones applied.
                list_change[i].applyTo(this.heroes);
            }
        }
    }

}
