/*
 * Describes one building level read from a text row. parse fills every field in column order, sets
 * storage through the inherited setter, and turns the last column into an ordered list of Reward
 * costs. Levels chain through nextLevel, which getNextLevel resolves through the game's building
 * table on each call instead of holding a reference.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.List;

public final class BuildingConfig extends BuildingStats {
	private int id;
	private String name;
	private String desc;
	private int level;
	private int type;
	/**
	 * Row id of the next level; getNextLevel looks it up again on every call.
	 */
	private int nextLevel;
	private String icon;
	private String image;
	private int currencyCost;
	private int capacity;
	private int preBuilding;

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getDesc() {
		return desc;
	}

	public final int getLevel() {
		return level;
	}

	public final int getType() {
		return type;
	}

	/** The next level's config, null at the top level. */
	public final BuildingConfig getNextLevel() {
		return com.branelia.kingdoms.cache.GameConfig.buildingConfig.getBuilding(nextLevel);
	}

	public final String getIcon() {
		return icon;
	}

	public final String getImage() {
		return image;
	}

	public final int getCurrencyCost() {
		return currencyCost;
	}

	public final int getCapacity() {
		return capacity;
	}

	public final int getPreBuilding() {
		return preBuilding;
	}

	/**
	 * Raw list of Reward objects, filled only by parse. getCosts hands out this same list, so
	 * changes made through it change the config.
	 */
	private List costs = new ArrayList();

	/**
	 * A building row: id, name, desc, level, type, nextLevel, icon, image, currencyCost, storage,
	 * capacity, preBuilding, costs ("kind:amount:limit" joined by ";").
	 */
	public static BuildingConfig parse(String line) {
		// Every field is read from this one builder in the row's column order, so the order of the
		// calls below must match the columns exactly.
		StringBuilder sb = new StringBuilder(line);
		BuildingConfig b = new BuildingConfig();
		b.id = CsvParser.nextInt(sb);
		b.name = CsvParser.nextString(sb);
		b.desc = CsvParser.nextString(sb);
		b.level = CsvParser.nextInt(sb);
		b.type = CsvParser.nextInt(sb);
		b.nextLevel = CsvParser.nextInt(sb);
		b.icon = CsvParser.nextString(sb);
		b.image = CsvParser.nextString(sb);
		b.currencyCost = CsvParser.nextInt(sb);
		// storage is private to BuildingStats, so it is set through the setter.
		b.setStorage(CsvParser.nextInt(sb));
		b.capacity = CsvParser.nextInt(sb);
		b.preBuilding = CsvParser.nextInt(sb);
		// A blank costs column yields one empty entry, which the check below skips, so the list
		// stays empty and canBuildWithResource returns false.
		for (String cost : CsvParser.nextString(sb).split(";")) {
			if (cost.trim().length() != 0) {
				// An entry needs at least three colon-separated parts, or indexing throws
				// ArrayIndexOutOfBoundsException. A non-number, or a kind outside -128..127,
				// throws NumberFormatException.
				String[] f = cost.split(":");
				Reward r = new Reward();
				// The index is the list size before adding. So "1:500:0;2:300:0" gives index 0
				// with kind 1 and amount 500, then index 1 with kind 2 and amount 300.
				r.setIndex(b.costs.size());
				r.setKind(Byte.parseByte(f[0].trim()));
				r.setAmount(Integer.parseInt(f[1].trim()));
				r.setLimit(Integer.parseInt(f[2].trim()));
				b.costs.add(r);
			}
		}
		return b;
	}

	/**
	 * Reads the same field as getDesc.
	 */
	public final String getDescription() {
		return desc;
	}

	/** The resources (Reward: kind, amount, limit) building it costs. */
	public final List getCosts() {
		return costs;
	}

	/** Whether it can be built with resources (it has resource costs); else with 元宝 alone. */
	public final boolean canBuildWithResource() {
		return !costs.isEmpty();
	}
}
