/*
 * Builds a single HTML message: hero names one per line, with the indexed hero in red, followed by
 * each skill name. Both lists hold BattleHeroUnit entries.
 */
package com.branelia.kingdoms.ui.dialog;

import com.branelia.kingdoms.cache2.BattleHeroUnit;
import com.branelia.kingdoms.ui.alert.MessageDialog;

import java.util.List;

/** A side's heroes (their troop types) and their skills by name (skill icons are downloaded images); the unit at index (if any) is marked. */
public final class SkillSelectDialog extends MessageDialog {
	public SkillSelectDialog(List heroes, List skills, int index) {
		super("将领技能", true);
		StringBuilder sb = new StringBuilder();
		if (heroes != null)
			for (int i = 0; i < heroes.size(); i++) {
				String name = ((BattleHeroUnit) heroes.get(i)).getName();
				sb.append(i == index ? "<font color='red'>" + name + "</font>" : name).append("<br/>");
			}
		if (skills != null)
			for (Object s : skills)
				sb.append(((BattleHeroUnit) s).getSkill().getSkillName()).append("<br/>");
		// An index of -1 or past the list marks no one. The placeholder appears only when both
		// lists are null or empty.
		setMessage(sb.length() == 0 ? "没有将领技能" : sb.toString());
	}
}
