/*
 * Holds only the error text; getText returns null when no text was set.
 */
package com.branelia.kingdoms.protocol;

/**
 * Detail the server sends with a coded error (see net.NetworkClient). GameException keeps it.
 */
public final class ErrorDetail {
	private String text;

	public final String getText() {
		return text;
	}
}
