/*
 * Supplies the sound table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class SoundConfigCache extends CsvTable {

	public String getFileName() {
		return "sound_config.csv";
	}
}
