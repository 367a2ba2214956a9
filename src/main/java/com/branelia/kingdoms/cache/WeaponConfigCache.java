/*
 * Supplies the weapon table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class WeaponConfigCache extends CsvTable {

	public String getFileName() {
		return "weapon_config.csv";
	}
}
