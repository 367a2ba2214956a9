package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroQuality;
import com.branelia.kingdoms.util.CsvParser;

/**
 * 武将品质表
 */
public final class HeroQualityTable extends CsvCache {

    @Override
    public final Object toKey(Object obj) {
        return ((HeroQuality) obj).getId();
    }

    /**
     * each quality row is parsed into a HeroQuality with id, name, color and icon, and keyed by id.
     */
    @Override
    public final Object parseLine(String line) {
        HeroQuality row = new HeroQuality();
        StringBuilder buf = new StringBuilder(line);
        row.setId(CsvParser.readInt(buf));
        row.setName(CsvParser.readString(buf));
        row.setColor(CsvParser.readString(buf));
        row.setIcon(CsvParser.readString(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "hero_quality.csv";
    }
}
