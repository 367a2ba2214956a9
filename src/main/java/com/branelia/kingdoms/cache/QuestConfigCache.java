/*
 * Supplies the quest table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class QuestConfigCache extends CsvTable {

	public String getFileName() {
		return "quest_config.csv";
	}
}
