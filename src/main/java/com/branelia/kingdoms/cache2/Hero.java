/*
 * Holds a player's hero as the server sends it and derives display values from config tables: name
 * and icon from the prop row, quality from the star's row, specialty from the troop-name row. A
 * missing row gives an empty string or null. update(Hero) copies another hero in, and copy and
 * merge build on it. update() turns stored exp into levels.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A hero of the player (server data). heroId picks the prop_hero row, star is the quality
 * (hero_quality row); group is the army the hero leads.
 */
public class Hero implements Comparable {
	private long id;
	private int heroId;
	private long group;
	private long fiefId;
	private int cityId;
	private long location;
	private int level;
	private int exp;
	private int star;
	private int count;
	private int state;
	private int status;
	private long battleId;
	private boolean locked;
	private int stamina;
	private int maxStamina;
	private int staminaRefillCost;
	private List skillEffects = new ArrayList();
	private List armprops = new ArrayList();

	public Hero() {
	}

	/** An empty hero (id 0): no hero chosen yet. */
	public static Hero createDefault() {
		// All fields keep their defaults, so id is 0 and isValid returns false.
		return new Hero();
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final boolean isValid() {
		return id > 0;
	}

	public final int getHeroId() {
		return heroId;
	}

	public final long getGroup() {
		return group;
	}

	public final long getFiefId() {
		return fiefId;
	}

	public final int getCityId() {
		return cityId;
	}

	public final long getLocation() {
		return location;
	}

	public final int getLevel() {
		return level;
	}

	public final int getExp() {
		return exp;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}

	public final int getStar() {
		return star;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getState() {
		return state;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setBattleId(long battleId) {
		this.battleId = battleId;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final int getStamina() {
		return stamina;
	}

	public final int getMaxStamina() {
		return maxStamina;
	}

	public final int getStaminaRefillCost() {
		return staminaRefillCost;
	}

	public final List getSkillEffects() {
		return skillEffects;
	}

	public final List getArmprops() {
		return armprops;
	}

	public final HeroPropRow getHeroProp() {
		return (HeroPropRow) Rows.find(GameConfig.heroPropTable, Integer.valueOf(heroId));
	}

	public final HeroQuality getQuality() {
		return (HeroQuality) Rows.find(GameConfig.heroQualityTable, Integer.valueOf(star));
	}

	/** The exp row of the current level. */
	public final HeroLevelExp getLevelProp() {
		// Null while the table is not loaded; otherwise whatever findExp returns for heroId, star
		// and level.
		return GameConfig.heroLevelupExpTable == null ? null
				: GameConfig.heroLevelupExpTable.findExp(heroId, star, level);
	}

	public final String getName() {
		HeroPropRow prop = getHeroProp();
		return prop == null ? "" : prop.getName();
	}

	public final String getIcon() {
		HeroPropRow prop = getHeroProp();
		return prop == null ? "" : prop.getIcon();
	}

	/** The quality's name in its colour. */
	public final String getQualityName() {
		HeroQuality quality = getQuality();
		// Wraps the name in an HTML font tag, with the row's colour as its colour attribute.
		return quality == null ? "" : "<font color='" + quality.getColor() + "'>" + quality.getName() + "</font>";
	}

	/** The quality's name. */
	public final String getTypeName() {
		HeroQuality quality = getQuality();
		return quality == null ? "" : quality.getName();
	}

	/** The troop type the hero is good at. */
	public final String getSpecialtyDesc() {
		HeroPropRow prop = getHeroProp();
		// Two lookups: the prop row gives the troop type, which then picks the troop-name row. A
		// missing row at either step gives "".
		HeroTroopNameRow row = prop == null ? null
				: (HeroTroopNameRow) Rows.find(GameConfig.heroTroopNameTable, Integer.valueOf(prop.getTroopType()));
		return row == null ? "" : row.getName();
	}

	public final String getStateDesc() {
		// Any non-zero state shows the red label, not just one particular value.
		return state == 0 ? "空闲" : "<font color='red'>出征</font>";
	}

	/** Every proficiency is at the maximum of the hero's level: strengthening can add nothing. */
	public final boolean isMaxStrengthened() {
		// With no proficiencies the loop never runs and the result is true.
		for (Object o : armprops)
			if (((HeroArmprop) o).getValue() < ((HeroArmprop) o).getMaxValue())
				return false;
		return true;
	}

	/** Takes every field of h (the hero chosen or the server's newer copy). */
	public final void update(Hero h) {
		id = h.id;
		heroId = h.heroId;
		group = h.group;
		fiefId = h.fiefId;
		cityId = h.cityId;
		location = h.location;
		level = h.level;
		exp = h.exp;
		star = h.star;
		count = h.count;
		state = h.state;
		status = h.status;
		battleId = h.battleId;
		locked = h.locked;
		stamina = h.stamina;
		maxStamina = h.maxStamina;
		staminaRefillCost = h.staminaRefillCost;
		// Lists are taken by reference, so copy() shares them with the original and changes to
		// them show in both.
		skillEffects = h.skillEffects;
		armprops = h.armprops;
	}

	public final Hero merge(Hero h) {
		update(h);
		return this;
	}

	/** Raises the level while the exp fills the current level's row; the rest carries over. */
	public final void update() {
		HeroLevelExp row;
		// Stops when the row is missing or its exp is 0 or less, which keeps a capped level from
		// looping forever. Example: exp 250, level 5 needing 100, level 6 needing 120. exp becomes
		// 150 at level 6, then 30 at level 7, where a row needing more than 30 ends the loop.
		while ((row = getLevelProp()) != null && row.getExp() > 0 && exp >= row.getExp()) {
			exp -= row.getExp();
			level++;
		}
	}

	public final Hero copy() {
		Hero h = new Hero();
		h.update(this);
		return h;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Hero && ((Hero) o).id == id;
	}

	@Override
	public int hashCode() {
		// Folds the long id into an int the same way as Long.hashCode, matching equals on id.
		return (int) (id ^ (id >>> 32));
	}

	/** Higher quality first, then higher level. */
	public int compareTo(Object o) {
		Hero h = (Hero) o;
		// Descending order: compared with a star-5 hero, a star-3 one gets 5 - 3 = 2, a positive
		// result, so it sorts after. Equal stars fall back to level the same way.
		return h.star != star ? h.star - star : h.level - level;
	}
}
