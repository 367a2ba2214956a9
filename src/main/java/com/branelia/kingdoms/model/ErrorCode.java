/*
 * Pairs a short error code with its message text; it is built empty and filled through the
 * setters.
 */
package com.branelia.kingdoms.model;

public final class ErrorCode {
	private short code;
	private String message;

	public final short getCode() {
		return code;
	}

	public final void setCode(short code) {
		this.code = code;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}
}
