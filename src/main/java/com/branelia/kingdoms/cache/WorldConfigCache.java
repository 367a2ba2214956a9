/*
 * Supplies the world table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class WorldConfigCache extends CsvTable {

	public String getFileName() {
		return "world_config.csv";
	}
}
