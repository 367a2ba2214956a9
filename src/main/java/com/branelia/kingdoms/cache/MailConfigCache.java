/*
 * Supplies the mail table's file name to the CsvTable base.
 */
package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class MailConfigCache extends CsvTable {

	public String getFileName() {
		return "mail_config.csv";
	}
}
