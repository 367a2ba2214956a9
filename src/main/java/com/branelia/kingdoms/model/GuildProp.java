/*
 * Mutable bean for a guild prop entry: its own id, the propId it points to, a count, a maxValue
 * and an int type. All five are ints that start at 0 and are set only through the setters; count
 * is not held within maxValue.
 */
package com.branelia.kingdoms.model;

public final class GuildProp {
	private int id;
	private int maxValue;
	private int propId;
	private int count;
	private int type;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getMaxValue() {
		return maxValue;
	}

	public final void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public final int getPropId() {
		return propId;
	}

	public final void setPropId(int propId) {
		this.propId = propId;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}
}
