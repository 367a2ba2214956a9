/*
 * Supplies the pet table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class PetConfigCache extends CsvTable {

	public String getFileName() {
		return "pet_config.csv";
	}
}
