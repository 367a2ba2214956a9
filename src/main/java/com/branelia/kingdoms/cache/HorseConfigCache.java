/*
 * Supplies the horse table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class HorseConfigCache extends CsvTable {

	public String getFileName() {
		return "horse_config.csv";
	}
}
