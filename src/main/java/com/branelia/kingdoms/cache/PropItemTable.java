/*
 * Loads item definitions from a CSV file keyed by item id; after the base load, it files every
 * item into a per-group list in byGroup.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PropItemTable extends CsvCache {

    /**
     * Maps each group number to the list of items in that group; only load writes to it.
     */
    private HashMap byGroup = new HashMap();

    @Override
    public final Object parseLine(String line) {
        ItemDef item = new ItemDef();
        StringBuilder buf = new StringBuilder(line);
        item.setId(CsvParser.readInt(buf));
        // Group, sub-group and bind type use readNumber while the other numeric columns use
        // readInt; all twenty-three reads must stay in file column order.
        item.setGroup(CsvParser.readNumber(buf));
        item.setSubGroup(CsvParser.readNumber(buf));
        item.setName(CsvParser.readString(buf));
        item.setLevel(CsvParser.readInt(buf));
        item.setPrice(CsvParser.readInt(buf));
        item.setSellPrice(CsvParser.readInt(buf));
        item.setIcon(CsvParser.readString(buf));
        item.setDesc(CsvParser.readString(buf));
        item.setQuality(CsvParser.readInt(buf));
        item.setEffectDesc(CsvParser.readString(buf));
        item.setUseDesc(CsvParser.readString(buf));
        item.setMaxStack(CsvParser.readInt(buf));
        item.setUseType(CsvParser.readInt(buf));
        item.setEffectType(CsvParser.readInt(buf));
        item.setEffectValue(CsvParser.readInt(buf));
        item.setDuration(CsvParser.readInt(buf));
        item.setCooldown(CsvParser.readInt(buf));
        item.setSortIndex(CsvParser.readInt(buf));
        item.setBindType(CsvParser.readNumber(buf));
        item.setFunctionId(CsvParser.readInt(buf));
        item.setRmbPrice(CsvParser.readInt(buf));
        item.setSource(CsvParser.readString(buf));
        return item;
    }

    @Override
    public final void load() throws GameException {
        // Must run first so that records holds the parsed items before they are grouped.
        super.load();
        Iterator it = this.records.keySet().iterator();

        while (it.hasNext()) {
            Object key = it.next();
            ItemDef item = (ItemDef) this.records.get(key);
            int group = item.getGroup();
            // The first item seen for a group creates its empty list, and later items append to
            // it: items in groups 2, 5, 2 leave two lists, one holding two items.
            if (!this.byGroup.containsKey(Integer.valueOf(group))) {
                this.byGroup.put(Integer.valueOf(group), new ArrayList());
            }

            ((List) this.byGroup.get(Integer.valueOf(group))).add(item);
        }

    }

    @Override
    public final Object toKey(Object obj) {
        return ((ItemDef) obj).getId();
    }

    @Override
    public final String getFileName() {
        return "prop_item.csv";
    }
}
