/*
 * Supplies the guide table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class GuideConfigCache extends CsvTable {

	public String getFileName() {
		return "guide_config.csv";
	}
}
