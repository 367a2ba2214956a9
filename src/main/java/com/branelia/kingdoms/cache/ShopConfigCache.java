/*
 * Supplies the shop table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class ShopConfigCache extends CsvTable {

	public String getFileName() {
		return "shop_config.csv";
	}
}
