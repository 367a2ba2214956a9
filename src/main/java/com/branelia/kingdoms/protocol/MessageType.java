/*
 * Gives email and SMS delivery the wire numbers 1 and 2, which getNumber returns for protostuff.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Where a verification code or account binding goes.
 */
public enum MessageType implements EnumLite {
	MESSAGE_TYPE_EMAIL(1), MESSAGE_TYPE_SMS(2);

	public final int number;

	private MessageType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
