/*
 * Loads hero evolve cost rows from a CSV file and indexes each row by two packed keys: the source
 * hero and quality, then the target hero and quality. listCosts rebuilds the source key to fetch
 * the rows for one hero and quality.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroEvolveCostRow;
import com.branelia.kingdoms.util.CsvParser;

import java.util.List;

public final class HeroEvolveCostTable extends CsvTable {

    @Override
    public final Object parseRow(String line) {
        HeroEvolveCostRow row = new HeroEvolveCostRow();
        StringBuilder buf = new StringBuilder(line);
        // Columns are read left to right from one shared buffer, so this call order must match the
        // file's column order.
        row.setHeroId(CsvParser.readInt(buf));
        row.setQuality(CsvParser.readInt(buf));
        row.setTargetHeroId(CsvParser.readInt(buf));
        row.setTargetQuality(CsvParser.readInt(buf));
        row.setCost(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "hero_evolve_cost.csv";
    }

    public final List listCosts(int heroId, int quality) {
        // Builds the same value getPrimaryKey returns: hero id 5 with quality 3 gives 5 << 32 | 3
        // = 21474836483.
        return getList((long) heroId << 32 | quality);
    }

    // keys pack two ints: the first in the high 32 bits, the second in the low bits
    @Override
    public final long getPrimaryKey(Object obj) {
        int heroId = ((HeroEvolveCostRow) obj).getHeroId();
        return ((HeroEvolveCostRow) obj).getQuality() | (long) heroId << 32;
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        int targetHeroId = ((HeroEvolveCostRow) obj).getTargetHeroId();
        return ((HeroEvolveCostRow) obj).getTargetQuality() | (long) targetHeroId << 32;
    }
}
