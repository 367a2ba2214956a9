/*
 * Builds an item record by reading one delimited text line, field by field, through CsvParser,
 * then exposes the fields through getters. parse is the only way shown to fill an instance. Every
 * read draws on the same StringBuilder in a fixed sequence, so the source columns must appear in
 * exactly that order. Three byte columns become booleans: hidden is converted at parse time, while
 * the enabled and premium flags are kept raw and converted by their getters.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

public final class ItemDefinition {
	public static int version = 7;
	private int itemId;
	private String name;
	private String description;
	private String iconPath;
	private String category;
	private String rarity;
	private String tooltip;
	private byte tier;
	private int weight;
	private int price;
	private int range;
	private int maxStack;
	private int sellPrice;
	private int buyPrice;
	private int durability;
	private int level;
	private int power;
	private int speed;
	private int cooldown;
	private int armor;
	private int damage;
	private short strength;
	private short agility;
	private short intellect;
	private byte slot;
	private byte enabledFlag;
	private byte premiumFlag;
	private boolean hidden;
	private int minLevel;
	private int maxLevel;

	public static ItemDefinition parse(String str) {
		ItemDefinition itemDefinition = new ItemDefinition();
		// Each CsvParser call below takes its field from this one buffer, so the call sequence is
		// the column layout; inserting, dropping or reordering a read shifts every later field.
		StringBuilder sb = new StringBuilder(str);
		itemDefinition.itemId = CsvParser.readInt(sb);
		itemDefinition.name = CsvParser.readString(sb);
		itemDefinition.description = CsvParser.readString(sb);
		itemDefinition.iconPath = CsvParser.readString(sb);
		itemDefinition.category = CsvParser.readString(sb);
		itemDefinition.rarity = CsvParser.readString(sb);
		itemDefinition.tooltip = CsvParser.readString(sb);
		itemDefinition.tier = CsvParser.readByte(sb);
		itemDefinition.weight = CsvParser.readInt(sb);
		// maxStack is read before price, and range is read later, after speed, so the column order
		// differs from the field declaration order; keep this sequence when editing.
		itemDefinition.maxStack = CsvParser.readInt(sb);
		itemDefinition.price = CsvParser.readInt(sb);
		itemDefinition.sellPrice = CsvParser.readInt(sb);
		itemDefinition.buyPrice = CsvParser.readInt(sb);
		itemDefinition.durability = CsvParser.readInt(sb);
		itemDefinition.level = CsvParser.readInt(sb);
		itemDefinition.power = CsvParser.readInt(sb);
		itemDefinition.speed = CsvParser.readInt(sb);
		itemDefinition.range = CsvParser.readInt(sb);
		itemDefinition.cooldown = CsvParser.readInt(sb);
		itemDefinition.armor = CsvParser.readInt(sb);
		itemDefinition.damage = CsvParser.readInt(sb);
		itemDefinition.strength = CsvParser.readShort(sb);
		itemDefinition.agility = CsvParser.readShort(sb);
		itemDefinition.intellect = CsvParser.readShort(sb);
		itemDefinition.slot = CsvParser.readByte(sb);
		itemDefinition.enabledFlag = CsvParser.readByte(sb);
		// This column is read and discarded, but it must still be consumed so that the premium
		// flag and every later field line up with their columns.
		CsvParser.readString(sb);
		itemDefinition.premiumFlag = CsvParser.readByte(sb);
		// Only a byte of exactly 1 gives true; 0, 2 or any other value gives false.
		itemDefinition.hidden = 1 == CsvParser.readByte(sb);
		itemDefinition.minLevel = CsvParser.readInt(sb);
		itemDefinition.maxLevel = CsvParser.readInt(sb);
		return itemDefinition;
	}

	/**
	 * The raw byte is stored, and only 1 counts as enabled, so a stored 2 reads as false.
	 */
	public final boolean isEnabledFlag() {
		return this.enabledFlag == 1;
	}

	/**
	 * Same rule as the enabled flag: only a stored 1 reads as true.
	 */
	public final boolean isPremiumFlag() {
		return this.premiumFlag == 1;
	}

	public final boolean isHidden() {
		return this.hidden;
	}

	public final int getMinLevel() {
		return this.minLevel;
	}

	public final int getMaxLevel() {
		return this.maxLevel;
	}

	public final int getItemId() {
		return this.itemId;
	}

	public final String getName() {
		return this.name;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getIconPath() {
		return this.iconPath;
	}

	public final String getCategory() {
		return this.category;
	}

	public final String getRarity() {
		return this.rarity;
	}

	public final String getTooltip() {
		return this.tooltip;
	}

	public final byte getTier() {
		return this.tier;
	}

	public final int getWeight() {
		return this.weight;
	}

	public final int getPrice() {
		return this.price;
	}

	public final int getRange() {
		return this.range;
	}

	public final int getMaxStack() {
		return this.maxStack;
	}

	public final int getSellPrice() {
		return this.sellPrice;
	}

	public final int getBuyPrice() {
		return this.buyPrice;
	}

	public final int getDurability() {
		return this.durability;
	}

	public final int getLevel() {
		return this.level;
	}

	public final int getPower() {
		return this.power;
	}

	public final int getDamage() {
		return this.damage;
	}

	public final int getCooldown() {
		return this.cooldown;
	}

	public final short getStrength() {
		return this.strength;
	}

	public final short getAgility() {
		return this.agility;
	}

	public final short getIntellect() {
		return this.intellect;
	}

	public final byte getSlot() {
		return this.slot;
	}

	public final int getSpeed() {
		return this.speed;
	}

	public final int getArmor() {
		return this.armor;
	}
}
