/*
 * Supplies the rank table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class RankConfigCache extends CsvTable {

	public String getFileName() {
		return "rank_config.csv";
	}
}
