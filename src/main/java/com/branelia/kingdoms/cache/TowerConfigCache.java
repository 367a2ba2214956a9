/*
 * Supplies the tower table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class TowerConfigCache extends CsvTable {

	public String getFileName() {
		return "tower_config.csv";
	}
}
