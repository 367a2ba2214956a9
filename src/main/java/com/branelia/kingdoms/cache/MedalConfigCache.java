/*
 * Supplies the medal table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class MedalConfigCache extends CsvTable {

	public String getFileName() {
		return "medal_config.csv";
	}
}
