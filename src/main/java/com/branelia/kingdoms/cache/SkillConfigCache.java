/*
 * Parses each skill row into a Skill keyed by its id, taking eleven columns in a fixed sequence
 * from one builder.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Skill;
import com.branelia.kingdoms.util.CsvParser;

/**
 * Skills: id, name, icon, index, skillId, skillLevel, skillName, successRate, requireLevel,
 * requireStar, desc.
 */
public final class SkillConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((Skill) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		Skill t = new Skill();
		// Every setter consumes the next field from the same builder, so inserting, removing or
		// reordering a call shifts every later column. The file must keep exactly this column
		// order.
		t.setId(CsvParser.nextInt(sb));
		t.setName(CsvParser.nextString(sb));
		t.setIcon(CsvParser.nextString(sb));
		t.setIndex(CsvParser.nextInt(sb));
		t.setSkillId(CsvParser.nextInt(sb));
		t.setSkillLevel(CsvParser.nextInt(sb));
		t.setSkillName(CsvParser.nextString(sb));
		t.setSuccessRate(CsvParser.nextInt(sb));
		t.setRequireLevel(CsvParser.nextInt(sb));
		t.setRequireStar(CsvParser.nextInt(sb));
		t.setDesc(CsvParser.nextString(sb));
		return t;
	}

	public String getFileName() {
		return "skill_config.csv";
	}
}
