/*
 * Loads hero refresh rows from a CSV file and indexes them by id, then by index within that id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroRefreshRow;
import com.branelia.kingdoms.util.CsvParser;

public final class HeroRefreshTable extends CsvTable {

    @Override
    public final Object parseRow(String line) {
        HeroRefreshRow row = new HeroRefreshRow();
        StringBuilder buf = new StringBuilder(line);
        row.setId(CsvParser.readInt(buf));
        row.setName(CsvParser.readString(buf));
        row.setIndex(CsvParser.readInt(buf));
        // This text column is read only to advance the buffer; without the call, cost, count and
        // weight would each take the wrong column.
        CsvParser.readString(buf);
        row.setCost(CsvParser.readInt(buf));
        // Skipped the same way, so count and weight line up.
        CsvParser.readString(buf);
        row.setCount(CsvParser.readInt(buf));
        row.setWeight(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "hero_refresh.csv";
    }

    @Override
    public final long getPrimaryKey(Object obj) {
        return (long) ((HeroRefreshRow) obj).getId();
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        return (long) ((HeroRefreshRow) obj).getIndex();
    }
}
