/*
 * Loads rows of id, type, count and limit from a CSV file and keys each row by its id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.PropUser;
import com.branelia.kingdoms.util.CsvParser;

public final class PropUserTable extends CsvCache {

    @Override
    public final Object parseLine(String line) {
        PropUser row = new PropUser();
        StringBuilder buf = new StringBuilder(line);
        // All four columns are integers, read left to right in the order they appear in the file.
        row.setId(CsvParser.readInt(buf));
        row.setType(CsvParser.readInt(buf));
        row.setCount(CsvParser.readInt(buf));
        row.setLimit(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final Object toKey(Object obj) {
        return ((PropUser) obj).getId();
    }

    @Override
    public final String getFileName() {
        return "prop_user.csv";
    }
}
