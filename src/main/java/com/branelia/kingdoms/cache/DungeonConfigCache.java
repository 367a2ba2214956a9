package com.branelia.kingdoms.cache;

/** Loaded by LoadConfigTask; nothing reads its rows. */
public final class DungeonConfigCache extends CsvTable {

	public String getFileName() {
		return "dungeon_config.csv";
	}
}
