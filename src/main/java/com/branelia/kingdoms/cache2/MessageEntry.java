/*
 * Read-only holder of one message's content string; there is no setter here.
 */
package com.branelia.kingdoms.cache2;

/** A system message. */
public class MessageEntry {
	private String content;

	public MessageEntry() {
	}

	public final String getContent() {
		return content;
	}
}
