/*
 * Describes one kind of fief troop row: name, level, price, quality and an effect pair. Several
 * accessors are aliases: getDescription reads desc, getCapacity reads effectValue and getSkillId
 * reads effectType, so setting the effect fields also changes them. The three type checks are
 * exclusive, and any type other than 0, 1 or 2 makes all three false.
 */
package com.branelia.kingdoms.cache2;

public final class FiefKind {
	private int id;
	/**
	 * Stored as a short, so setType takes a short and the checks below compare it widened to int.
	 */
	private short type;
	private String name;
	private int level;
	private String desc;
	private int price;
	private int quality;
	private int effectType;
	private int effectValue;
	private int unitId;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final short getType() {
		return type;
	}

	public final void setType(short type) {
		this.type = type;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final int getPrice() {
		return price;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final int getQuality() {
		return quality;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final int getEffectType() {
		return effectType;
	}

	public final void setEffectType(int effectType) {
		this.effectType = effectType;
	}

	public final int getEffectValue() {
		return effectValue;
	}

	public final void setEffectValue(int effectValue) {
		this.effectValue = effectValue;
	}

	public final int getUnitId() {
		return unitId;
	}

	public final void setUnitId(int unitId) {
		this.unitId = unitId;
	}

	// type 0: idle, 1: the city's own troops, 2: field troops
	public final boolean isIdle() {
		return type == 0;
	}

	public final boolean isCityOwned() {
		return type == 1;
	}

	public final boolean isField() {
		return type == 2;
	}

	public final String getDescription() {
		return desc;
	}

	/**
	 * Same field as getEffectValue.
	 */
	public final int getCapacity() {
		return effectValue;
	}

	public final int getSkillId() {
		return effectType;
	}
}
