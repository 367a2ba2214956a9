/*
 * Supplies the price table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class PriceConfigCache extends CsvTable {

	public String getFileName() {
		return "price_config.csv";
	}
}
