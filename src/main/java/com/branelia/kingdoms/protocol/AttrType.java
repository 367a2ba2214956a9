/*
 * Maps each attribute kind to the fixed wire number that protostuff reads and writes through
 * getNumber.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Resource and attribute kinds; numbers below ATTR_TYPE_HERO_EXP are resources (NameTable kinds, resource ids).
 */
public enum AttrType implements EnumLite {
	ATTR_TYPE_MONEY(1), ATTR_TYPE_FOOD(2), ATTR_TYPE_RMB(3), ATTR_TYPE_EXP(4), ATTR_TYPE_HERO_EXP(10);

	/**
	 * The numbers are not contiguous: 5 to 9 have no constant.
	 */
	public final int number;

	private AttrType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
