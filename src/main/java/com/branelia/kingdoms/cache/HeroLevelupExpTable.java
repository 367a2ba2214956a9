/*
 * Loads per-level hero experience rows and files them under a packed hero id and quality key, with
 * the level as the second key. findExp fetches one row by all three values, and listByKey returns
 * every row for one hero and quality.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroLevelExp;
import com.branelia.kingdoms.util.CsvParser;

import java.util.List;

public final class HeroLevelupExpTable extends CsvTable {

    public final HeroLevelExp findExp(int heroId, int heroQuality, int level) {
        return (HeroLevelExp) getRow((long) heroId << 32 | (long) heroQuality, level);
    }

    @Override
    public final Object parseRow(String line) {
        HeroLevelExp row = new HeroLevelExp();
        StringBuilder buf = new StringBuilder(line);
        // The file lists level, quality and experience first, then two text columns that are read
        // and discarded, and the hero id last.
        row.setLevel(CsvParser.readInt(buf));
        row.setQuality(CsvParser.readInt(buf));
        row.setExp(CsvParser.readInt(buf));
        CsvParser.readString(buf);
        CsvParser.readString(buf);
        row.setHeroId(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "hero_levelup_exp.csv";
    }

    public final List listByKey(int heroId, int heroQuality) {
        return getList((long) heroId << 32 | (long) heroQuality);
    }

    @Override
    public final long getPrimaryKey(Object obj) {
        int heroId = ((HeroLevelExp) obj).getHeroId();
        return ((HeroLevelExp) obj).getQuality() | (long) heroId << 32;
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        return (long) ((HeroLevelExp) obj).getLevel();
    }
}
