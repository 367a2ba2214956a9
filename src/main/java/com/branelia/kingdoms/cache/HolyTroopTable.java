/*
 * Loads holy troop rows through HolyTroop.parse and indexes them by holy id, then troop id;
 * listByHolyId returns one holy id's rows.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HolyTroop;

import java.util.List;

public final class HolyTroopTable extends CsvTable {

    @Override
    public final Object parseRow(String line) {
        return HolyTroop.parse(line);
    }

    @Override
    public final String getFileName() {
        return "holy_troop.csv";
    }

    @Override
    public final long getPrimaryKey(Object obj) {
        return ((HolyTroop) obj).getHolyId();
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        return ((HolyTroop) obj).getTroopId();
    }

    public final List listByHolyId(int holyId) {
        // The int holy id is widened to long to match getPrimaryKey.
        return this.getList((long) holyId);
    }
}
