/*
 * Holds one item definition's fields, each with a plain getter and setter and no validation.
 * ItemDrop and RequirementItem fetch a definition from GameConfig.propItemTable by item id through
 * Rows.find and read its name and icon for display. The five getters at the end store nothing of
 * their own: they return existing fields under other names, so setting price, icon, group or
 * subGroup also changes what those aliases give.
 */
package com.branelia.kingdoms.cache2;

public final class ItemDef {
	private int id;
	private int group;
	private int subGroup;
	private String name;
	private int level;
	private int price;
	private int sellPrice;
	private String icon;
	private String desc;
	private int quality;
	private String effectDesc;
	private String useDesc;
	private int maxStack;
	private int useType;
	private int effectType;
	private int effectValue;
	private int duration;
	private int cooldown;
	private int sortIndex;
	private int bindType;
	private int functionId;
	/**
	 * Read by isRmb; any value above 0 marks the item as priced in rmb.
	 */
	private int rmbPrice;
	private String source;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getGroup() {
		return group;
	}

	public final void setGroup(int group) {
		this.group = group;
	}

	public final int getSubGroup() {
		return subGroup;
	}

	public final void setSubGroup(int subGroup) {
		this.subGroup = subGroup;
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

	public final int getPrice() {
		return price;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final int getSellPrice() {
		return sellPrice;
	}

	public final void setSellPrice(int sellPrice) {
		this.sellPrice = sellPrice;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final int getQuality() {
		return quality;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final String getEffectDesc() {
		return effectDesc;
	}

	public final void setEffectDesc(String effectDesc) {
		this.effectDesc = effectDesc;
	}

	public final String getUseDesc() {
		return useDesc;
	}

	public final void setUseDesc(String useDesc) {
		this.useDesc = useDesc;
	}

	public final int getMaxStack() {
		return maxStack;
	}

	public final void setMaxStack(int maxStack) {
		this.maxStack = maxStack;
	}

	public final int getUseType() {
		return useType;
	}

	public final void setUseType(int useType) {
		this.useType = useType;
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

	public final int getDuration() {
		return duration;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
	}

	public final int getCooldown() {
		return cooldown;
	}

	public final void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public final int getSortIndex() {
		return sortIndex;
	}

	public final void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public final int getBindType() {
		return bindType;
	}

	public final void setBindType(int bindType) {
		this.bindType = bindType;
	}

	public final int getFunctionId() {
		return functionId;
	}

	public final void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public final int getRmbPrice() {
		return rmbPrice;
	}

	public final void setRmbPrice(int rmbPrice) {
		this.rmbPrice = rmbPrice;
	}

	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	/**
	 * Same value as getPrice; there is no separate money price to set.
	 */
	public final int getMoneyPrice() {
		return price;
	}

	/**
	 * True only for a strictly positive rmbPrice: 0 or a negative value counts as not priced in
	 * rmb. For example, rmbPrice 0 gives false and 5 gives true.
	 */
	public final boolean isRmb() {
		return rmbPrice > 0;
	}

	/**
	 * Same string as getIcon, null when no icon was set.
	 */
	public final String getImage() {
		return icon;
	}

	/**
	 * Category and group are one field, so this always equals getGroup.
	 */
	public final int getCategory() {
		return group;
	}

	/**
	 * Returns subGroup, so getType and getSubGroup never differ.
	 */
	public final int getType() {
		return subGroup;
	}
}
