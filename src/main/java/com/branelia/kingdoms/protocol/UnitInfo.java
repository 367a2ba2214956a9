/*
 * Holds the data for a player or unit record. getSchema builds a protostuff runtime schema from
 * the declared fields by reflection, so the order of the field declarations sets their wire
 * numbers: inserting or reordering fields changes the encoding of stored or sent data. The setters
 * return this, so calls can be chained. Each setter takes an Integer and unboxes it into an int
 * field, so passing null throws NullPointerException. Each getter boxes its field and never
 * returns null. Several fields have only a setter.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * A player or unit entry (cache2.User).
 */
public final class UnitInfo {
	private int id;
	private int troops;
	private String label;
	private int time;
	private int endTime;
	private int status;
	private int ownerId;
	private int level;
	private int position;
	private int rank;
	private int countryId;
	private int guildId;
	private int rawRank;
	private int rawLevel;
	private int rawAmount;
	private int slotCount;
	private int cityId;
	private int cost;
	private String name;
	private int userId;
	private int updateTime;

	public static Schema<UnitInfo> getSchema() {
		// RuntimeSchema caches the schema per class, so repeated calls do not rebuild it.
		return RuntimeSchema.getSchema(UnitInfo.class);
	}

	public final Integer getId() {
		return id;
	}

	public final UnitInfo setId(Integer id) {
		// The Integer argument is unboxed here; a null id throws NullPointerException.
		this.id = id;
		return this;
	}

	public final Integer getTroops() {
		return troops;
	}

	public final UnitInfo setTroops(Integer troops) {
		this.troops = troops;
		return this;
	}

	public final String getLabel() {
		return label;
	}

	public final UnitInfo setLabel(String label) {
		// label is the only field besides name that can hold null, since both are String.
		this.label = label;
		return this;
	}

	public final Integer getTime() {
		return time;
	}

	public final UnitInfo setTime(Integer time) {
		this.time = time;
		return this;
	}

	public final UnitInfo setEndTime(Integer endTime) {
		this.endTime = endTime;
		return this;
	}

	public final UnitInfo setStatus(Integer status) {
		this.status = status;
		return this;
	}

	public final Integer getOwnerId() {
		return ownerId;
	}

	public final Integer getLevel() {
		return level;
	}

	public final UnitInfo setLevel(Integer level) {
		this.level = level;
		return this;
	}

	public final Integer getPosition() {
		return position;
	}

	public final UnitInfo setPosition(Integer position) {
		this.position = position;
		return this;
	}

	public final Integer getRank() {
		return rank;
	}

	public final UnitInfo setRank(Integer rank) {
		this.rank = rank;
		return this;
	}

	public final Integer getCountryId() {
		return countryId;
	}

	public final Integer getGuildId() {
		return guildId;
	}

	public final UnitInfo setGuildId(Integer guildId) {
		this.guildId = guildId;
		return this;
	}

	public final UnitInfo setRawRank(Integer rawRank) {
		this.rawRank = rawRank;
		return this;
	}

	public final UnitInfo setRawLevel(Integer rawLevel) {
		this.rawLevel = rawLevel;
		return this;
	}

	public final UnitInfo setRawAmount(Integer rawAmount) {
		this.rawAmount = rawAmount;
		return this;
	}

	public final UnitInfo setSlotCount(Integer slotCount) {
		this.slotCount = slotCount;
		return this;
	}

	public final UnitInfo setCityId(Integer cityId) {
		this.cityId = cityId;
		return this;
	}

	public final UnitInfo setCost(Integer cost) {
		this.cost = cost;
		return this;
	}

	public final UnitInfo setName(String name) {
		this.name = name;
		return this;
	}

	public final UnitInfo setUserId(Integer userId) {
		this.userId = userId;
		return this;
	}

	public final UnitInfo setUpdateTime(Integer updateTime) {
		this.updateTime = updateTime;
		return this;
	}
}
