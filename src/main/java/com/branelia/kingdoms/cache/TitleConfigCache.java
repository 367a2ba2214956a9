/*
 * Supplies the title table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class TitleConfigCache extends CsvTable {

	public String getFileName() {
		return "title_config.csv";
	}
}
