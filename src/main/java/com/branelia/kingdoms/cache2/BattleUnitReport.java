/*
 * Instances are built in two ways. fromData copies only the id and the remaining time from an
 * ArmyInfo and leaves level, name, title and icon unset. The three-argument constructor fills the
 * name and icon from the hero prop table and the title from the hero quality table.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.ArmyInfo;

/** A hero unit: on the move (the seconds its movement has left), in a battle, or shown by the guide. */
public class BattleUnitReport {
	private long id;
	private long remaining;
	private int level;
	private String name;
	private String title;
	private String icon;

	public BattleUnitReport() {
	}

	/** Hero heroId (prop_hero row) at the given level; its quality's name is the title. */
	public BattleUnitReport(int id, int heroId, int level) throws GameException {
		// The table lookup may throw GameException, which the constructor passes on to the caller,
		// and the cast assumes the row is a HeroPropRow.
		HeroPropRow prop = (HeroPropRow) GameConfig.heroPropTable.get(Integer.valueOf(heroId));
		// A quality missing from its table gives an empty title rather than an exception.
		HeroQuality quality = (HeroQuality) Rows.find(GameConfig.heroQualityTable, Integer.valueOf(prop.getQuality()));
		// The int id is widened into the long field.
		this.id = id;
		this.level = level;
		this.name = prop.getName();
		this.icon = prop.getIcon();
		this.title = quality == null ? "" : quality.getName();
	}

	public static BattleUnitReport fromData(ArmyInfo info) {
		BattleUnitReport r = new BattleUnitReport();
		r.id = info.getId();
		r.remaining = info.getRemaining();
		return r;
	}

	public final long getId() {
		return id;
	}

	public final long getRemaining() {
		return remaining;
	}

	public final int getLevel() {
		return level;
	}

	public final String getName() {
		return name;
	}

	public final String getTitle() {
		return title;
	}

	public final String getIcon() {
		return icon;
	}
}
