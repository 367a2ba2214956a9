/*
 * Loads hero type stat rows from a CSV file, filed by group with index as the second key.
 * findByGroupAndIndex scans one group's list for a given index.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroTypeRow;
import com.branelia.kingdoms.util.CsvParser;

import java.util.Iterator;

public final class HeroTypeTable extends CsvTable {

    public final HeroTypeRow findByGroupAndIndex(int group, int index) {
        // A linear scan stops at the first row whose index matches and returns null when the list
        // runs out: rows with indexes 1, 2, 3 yield the second row for index 2 and null for 9.
        Iterator it = this.getList(group).iterator();

        HeroTypeRow row;
        do {
            if (!it.hasNext()) {
                row = null;
                break;
            }

            row = (HeroTypeRow) it.next();
        } while (row.getIndex() != index);

        return row;
    }

    @Override
    public final Object parseRow(String line) {
        HeroTypeRow row = new HeroTypeRow();
        StringBuilder buf = new StringBuilder(line);
        row.setIndex(CsvParser.readInt(buf));
        row.setGroup(CsvParser.readInt(buf));
        row.setHealth(CsvParser.readInt(buf));
        row.setAttack(CsvParser.readInt(buf));
        row.setDefense(CsvParser.readInt(buf));
        row.setSpeed(CsvParser.readInt(buf));
        row.setCritical(CsvParser.readInt(buf));
        row.setDodge(CsvParser.readInt(buf));
        // One text column between dodge and hit is read and thrown away.
        CsvParser.readString(buf);
        row.setHit(CsvParser.readInt(buf));
        row.setLeadership(CsvParser.readInt(buf));
        row.setSkillMaxLevel(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "hero_type.csv";
    }

    @Override
    public final long getPrimaryKey(Object obj) {
        return (long) ((HeroTypeRow) obj).getGroup();
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        return (long) ((HeroTypeRow) obj).getIndex();
    }
}
