/*
 * Parses rows into LevelStat and addresses each one by two keys, skill id first and attribute id
 * second. find passes both keys to the inherited getRow to fetch a single effect row.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.LevelStat;
import com.branelia.kingdoms.util.CsvParser;

/** Skill effects per attribute: skillId, attrId, baseEffect, step, stepEffect. */
public final class TechConfigCache extends CsvTable {

	public Object parseRow(String line) {
		StringBuilder sb = new StringBuilder(line);
		LevelStat s = new LevelStat();
		// Values are consumed left to right from one builder, so the setter order fixes the column
		// order.
		s.setSkillId(CsvParser.nextInt(sb));
		s.setAttrId(CsvParser.nextInt(sb));
		s.setBaseEffect(CsvParser.nextInt(sb));
		s.setStep(CsvParser.nextInt(sb));
		s.setStepEffect(CsvParser.nextInt(sb));
		return s;
	}

	public String getFileName() {
		return "tech_config.csv";
	}

	/**
	 * Supplies the first key of the pair that getRow matches.
	 */
	public long getPrimaryKey(Object row) {
		return ((LevelStat) row).getSkillId();
	}

	public long getSecondaryKey(Object row) {
		return ((LevelStat) row).getAttrId();
	}

	/** null when absent. */
	public final LevelStat find(int skillId, int attrId) {
		return (LevelStat) getRow(skillId, attrId);
	}
}
