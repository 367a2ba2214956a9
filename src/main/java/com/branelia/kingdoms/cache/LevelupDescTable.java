/*
 * Loads level-up description rows from a CSV file, with type as the primary key and level as the
 * secondary key.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.LevelupDescRow;
import com.branelia.kingdoms.util.CsvParser;

public final class LevelupDescTable extends CsvTable {

    @Override
    public final Object parseRow(String line) {
        LevelupDescRow row = new LevelupDescRow();
        StringBuilder buf = new StringBuilder(line);
        // Three numeric columns, type, level and value, come before the title, description and
        // icon text, and the reads must follow that order.
        row.setType(CsvParser.readInt(buf));
        row.setLevel(CsvParser.readInt(buf));
        row.setValue(CsvParser.readInt(buf));
        row.setTitle(CsvParser.readString(buf));
        row.setDesc(CsvParser.readString(buf));
        row.setIcon(CsvParser.readString(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "levelup_desc.csv";
    }

    @Override
    public final long getPrimaryKey(Object obj) {
        return (long) ((LevelupDescRow) obj).getType();
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        return (long) ((LevelupDescRow) obj).getLevel();
    }
}
