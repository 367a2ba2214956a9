/*
 * Supplies the name table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class NameConfigCache extends CsvTable {

	public String getFileName() {
		return "name_config.csv";
	}
}
