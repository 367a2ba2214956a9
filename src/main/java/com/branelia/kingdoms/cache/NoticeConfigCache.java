/*
 * Supplies the notice table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class NoticeConfigCache extends CsvTable {

	public String getFileName() {
		return "notice_config.csv";
	}
}
