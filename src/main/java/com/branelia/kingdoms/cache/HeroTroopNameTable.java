/*
 * Loads troop name entries, each with id, name, description and icon, from a CSV file and keys
 * each row by its id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroTroopNameRow;
import com.branelia.kingdoms.util.CsvParser;

public final class HeroTroopNameTable extends CsvCache {

    @Override
    public final Object parseLine(String line) {
        HeroTroopNameRow row = new HeroTroopNameRow();
        StringBuilder buf = new StringBuilder(line);
        // The four columns are read in file order; all but the first are kept as text.
        row.setId(CsvParser.readInt(buf));
        row.setName(CsvParser.readString(buf));
        row.setDesc(CsvParser.readString(buf));
        row.setIcon(CsvParser.readString(buf));
        return row;
    }

    @Override
    public final Object toKey(Object obj) {
        return ((HeroTroopNameRow) obj).getId();
    }

    @Override
    public final String getFileName() {
        return "hero_troop_name.csv";
    }
}
