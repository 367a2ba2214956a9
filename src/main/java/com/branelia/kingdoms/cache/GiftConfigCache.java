/*
 * Supplies the gift table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class GiftConfigCache extends CsvTable {

	public String getFileName() {
		return "gift_config.csv";
	}
}
