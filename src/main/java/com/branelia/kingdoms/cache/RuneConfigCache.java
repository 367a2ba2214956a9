/*
 * Supplies the rune table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class RuneConfigCache extends CsvTable {

	public String getFileName() {
		return "rune_config.csv";
	}
}
