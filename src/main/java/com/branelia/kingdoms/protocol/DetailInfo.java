/*
 * Holds an account's detail values: eight numbers and five texts, each with a getter and a fluent
 * setter that returns this so calls can be chained. The numeric fields are primitive ints, so
 * their getters box them and never return null, and an unset number reads as 0.
 */
package com.branelia.kingdoms.protocol;

/**
 * Account details (Account).
 */
public final class DetailInfo {
	private int cost;
	private int rawRank;
	private int rawLevel;
	private int rawAmount;
	private int slotCount;
	private int upkeep;
	private int capacity;
	private int rank;
	private String name;
	private String label;
	private String title;
	private String subtitle;
	private String footer;

	public final Integer getCost() {
		return cost;
	}

	/**
	 * Each numeric setter takes an Integer and unboxes it into an int, so passing null throws
	 * NullPointerException instead of clearing the value. The same holds for every numeric setter
	 * in this class.
	 */
	public final DetailInfo setCost(Integer cost) {
		this.cost = cost;
		return this;
	}

	public final Integer getRawRank() {
		return rawRank;
	}

	public final DetailInfo setRawRank(Integer rawRank) {
		this.rawRank = rawRank;
		return this;
	}

	public final Integer getRawLevel() {
		return rawLevel;
	}

	public final DetailInfo setRawLevel(Integer rawLevel) {
		this.rawLevel = rawLevel;
		return this;
	}

	public final Integer getRawAmount() {
		return rawAmount;
	}

	public final DetailInfo setRawAmount(Integer rawAmount) {
		this.rawAmount = rawAmount;
		return this;
	}

	public final Integer getSlotCount() {
		return slotCount;
	}

	public final DetailInfo setSlotCount(Integer slotCount) {
		this.slotCount = slotCount;
		return this;
	}

	public final Integer getUpkeep() {
		return upkeep;
	}

	public final DetailInfo setUpkeep(Integer upkeep) {
		this.upkeep = upkeep;
		return this;
	}

	public final Integer getCapacity() {
		return capacity;
	}

	public final DetailInfo setCapacity(Integer capacity) {
		this.capacity = capacity;
		return this;
	}

	public final Integer getRank() {
		return rank;
	}

	/**
	 * No setter checks its range, so a negative rank, cost or capacity is kept exactly as given.
	 */
	public final DetailInfo setRank(Integer rank) {
		this.rank = rank;
		return this;
	}

	public final String getName() {
		return name;
	}

	/**
	 * String setters store null as given, so a text field can be cleared, unlike the numeric
	 * fields.
	 */
	public final DetailInfo setName(String name) {
		this.name = name;
		return this;
	}

	public final String getLabel() {
		return label;
	}

	public final DetailInfo setLabel(String label) {
		this.label = label;
		return this;
	}

	public final String getTitle() {
		return title;
	}

	public final DetailInfo setTitle(String title) {
		this.title = title;
		return this;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final DetailInfo setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	public final String getFooter() {
		return footer;
	}

	public final DetailInfo setFooter(String footer) {
		this.footer = footer;
		return this;
	}
}
