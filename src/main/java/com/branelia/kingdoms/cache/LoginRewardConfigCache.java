/*
 * Supplies the login reward table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class LoginRewardConfigCache extends CsvTable {

	public String getFileName() {
		return "login_reward_config.csv";
	}
}
