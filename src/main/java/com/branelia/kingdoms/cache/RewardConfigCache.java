/*
 * Supplies the reward table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class RewardConfigCache extends CsvTable {

	public String getFileName() {
		return "reward_config.csv";
	}
}
