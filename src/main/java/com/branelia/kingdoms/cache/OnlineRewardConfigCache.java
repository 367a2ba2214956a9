/*
 * Supplies the online reward table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class OnlineRewardConfigCache extends CsvTable {

	public String getFileName() {
		return "online_reward_config.csv";
	}
}
