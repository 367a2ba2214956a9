/*
 * Loads skill upgrade costs from a CSV file, each row naming the item and count needed for one
 * skill level, indexed by skill id and then level.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroSkillUpgradeRow;
import com.branelia.kingdoms.util.CsvParser;

public final class HeroSkillUpgradeTable extends CsvTable {

    @Override
    public final Object parseRow(String line) {
        HeroSkillUpgradeRow row = new HeroSkillUpgradeRow();
        StringBuilder buf = new StringBuilder(line);
        // Columns are skill id, level, item id and item count, read in that order.
        row.setSkillId(CsvParser.readInt(buf));
        row.setLevel(CsvParser.readInt(buf));
        row.setItemId(CsvParser.readInt(buf));
        row.setItemCount(CsvParser.readInt(buf));
        return row;
    }

    @Override
    public final String getFileName() {
        return "hero_skill_upgrade.csv";
    }

    @Override
    public final long getPrimaryKey(Object obj) {
        return (long) ((HeroSkillUpgradeRow) obj).getSkillId();
    }

    @Override
    public final long getSecondaryKey(Object obj) {
        return (long) ((HeroSkillUpgradeRow) obj).getLevel();
    }
}
