/*
 * Loads hero definitions from a CSV file, one row per line, keyed by hero id through toKey.
 * getAllValues hands out the loaded rows as a fresh list.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.List;

public final class HeroPropTable extends CsvCache {

    @Override
    public final Object parseLine(String line) {
        HeroPropRow row = new HeroPropRow();
        StringBuilder buf = new StringBuilder(line);
        // Sixteen columns are consumed in this fixed order; a new column in the file needs a
        // matching read here, or every later field shifts.
        row.setId(CsvParser.readInt(buf));
        row.setName(CsvParser.readString(buf));
        row.setIcon(CsvParser.readString(buf));
        row.setDesc(CsvParser.readString(buf));
        row.setType(CsvParser.readInt(buf));
        row.setQuality(CsvParser.readInt(buf));
        row.setTroopType(CsvParser.readInt(buf));
        row.setSkillDesc(CsvParser.readString(buf));
        row.setTalentDesc(CsvParser.readString(buf));
        row.setIntro(CsvParser.readString(buf));
        row.setStory(CsvParser.readString(buf));
        row.setTip(CsvParser.readString(buf));
        row.setSortIndex(CsvParser.readInt(buf));
        row.setEvolveLevel(CsvParser.readInt(buf));
        row.setProfRate(CsvParser.readInt(buf));
        row.setProfLimitRate(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final Object toKey(Object obj) {
        return ((HeroPropRow) obj).getId();
    }

    @Override
    public final String getFileName() {
        return "prop_hero.csv";
    }

    public final List getAllValues() {
        // Copying into a new ArrayList lets callers add to or remove from the result without
        // touching the records map, though the row objects themselves are shared.
        ArrayList list = new ArrayList();
        list.addAll(this.records.values());
        return list;
    }
}
