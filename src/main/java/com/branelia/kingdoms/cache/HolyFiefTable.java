/*
 * Holds holy fief rows parsed by ArmyData and keyed by their id as a Long. Query methods walk or
 * probe the loaded records: display names, id lists filtered by type or by level among type 3
 * fiefs, membership checks, an id's position among the keys, and the sorted levels of type 3
 * fiefs.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache2.ArmyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HolyFiefTable extends CsvCache {

    @Override
    public final Object parseLine(String line) {
        return ArmyData.parse(line);
    }

    @Override
    public final Object toKey(Object obj) {
        return Long.valueOf(((ArmyData) obj).getId());
    }

    @Override
    public final String getFileName() {
        return "holy_fief.csv";
    }

    /**
     * returns an empty string when this table has no such id or the lookup throws; the name itself
     * is read from GameConfig.holyFiefTable, and type 1 fiefs get a prefix.
     */
    public final String getDisplayName(long id) {
        // Boxing as Long matters because toKey produces Long keys, and an Integer key would never
        // be found.
        Long key = Long.valueOf(id);
        if (!this.records.containsKey(key)) {
            return "";
        } else {
            try {
                ArmyData fief = (ArmyData) GameConfig.holyFiefTable.get(Long.valueOf(id));
                // Only type 1 gets the fixed prefix; every other type returns the bare name.
                return 1 == fief.getType() ? " 圣都 " + fief.getName() : fief.getName();
            } catch (GameException e) {
                return "";
            }
        }
    }

    public final List listIdsByType(byte type) {
        ArrayList ids = new ArrayList();
        Iterator it = this.records.values().iterator();

        while (it.hasNext()) {
            ArmyData fief = (ArmyData) it.next();
            if (fief.getType() == type) {
                ids.add(Long.valueOf(fief.getId()));
            }
        }

        return ids;
    }

    public final List listIdsByLevel(int level) {
        ArrayList ids = new ArrayList();
        Iterator it = this.records.values().iterator();

        while (it.hasNext()) {
            ArmyData fief = (ArmyData) it.next();
            // Level matching applies only to type 3 fiefs; a fief of another type is skipped even
            // when its level matches.
            if (fief.getType() == 3 && fief.getLevel() == level) {
                ids.add(Long.valueOf(fief.getId()));
            }
        }

        return ids;
    }

    public final boolean containsId(Long id) {
        return this.records.containsKey(id);
    }

    public final boolean isValid(Integer id) {
        // A null id returns false instead of failing on unboxing, and the int value is widened to
        // a Long to match the keys.
        return id != null && containsId(Long.valueOf(id.longValue()));
    }

    /** position of the id among the sorted ids, -1 when absent. */
    public final int indexOf(long id) {
        return java.util.Arrays.asList(keys()).indexOf(Long.valueOf(id));
    }

    public final List listLevels() {
        ArrayList fiefs = new ArrayList();
        Iterator it = this.records.values().iterator();

        while (it.hasNext()) {
            ArmyData fief = (ArmyData) it.next();
            if (fief.getType() == 3) {
                fiefs.add(fief);
            }
        }

        ArrayList levels = new ArrayList();
        Iterator fiefIt = fiefs.iterator();

        while (fiefIt.hasNext()) {
            ArmyData fief = (ArmyData) fiefIt.next();
            // Levels are deduplicated by a list lookup, so levels 3, 1, 3, 2 collect as 3, 1, 2
            // and then sort to 1, 2, 3.
            if (!levels.contains(Integer.valueOf(fief.getLevel()))) {
                levels.add(Integer.valueOf(fief.getLevel()));
            }
        }

        Collections.sort(levels, new HolyFiefLevelComparator(this));
        return levels;
    }
}
