/*
 * Loads holy prop rows from a CSV file, handing each line to HolyProp.parse and keying rows by id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HolyProp;

public final class HolyPropTable extends CsvCache {

    @Override
    public final Object parseLine(String line) {
        return HolyProp.parse(line);
    }

    @Override
    public final Object toKey(Object obj) {
        return ((HolyProp) obj).getId();
    }

    @Override
    public final String getFileName() {
        return "holy_prop.csv";
    }
}
