/*
 * Supplies the siege table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class SiegeConfigCache extends CsvTable {

	public String getFileName() {
		return "siege_config.csv";
	}
}
