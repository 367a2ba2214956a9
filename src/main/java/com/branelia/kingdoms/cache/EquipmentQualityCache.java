/*
 * Names its CSV file; everything else uses CsvTable's defaults.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class EquipmentQualityCache extends CsvTable {

	public String getFileName() {
		return "equipment_quality.csv";
	}
}
