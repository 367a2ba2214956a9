package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class ChargeConfigCache extends CsvTable {

	public String getFileName() {
		return "charge_config.csv";
	}
}
