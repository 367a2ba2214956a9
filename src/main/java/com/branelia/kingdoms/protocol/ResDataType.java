/*
 * Has a single kind, item, on wire number 2; number 1 has no constant here.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Kinds of entries in a requirement or reward table (NameTable).
 */
public enum ResDataType implements EnumLite {
	RES_DATA_TYPE_ITEM(2);

	public final int number;

	private ResDataType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
