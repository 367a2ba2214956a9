/*
 * Holds one chat message between two user ids, with sender details and text. The three-argument
 * constructor makes a local message that is pending and stamped with the server time in seconds;
 * the no-argument one leaves pending false. clear resets a message for reuse and marks it pending
 * again; nothing here sets pending back to false.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.settings.GameConfig;

/** A chat message; one made here stays pending until the server lists it. */
public class ChatMessage {
	private int senderId;
	private int receiverId;
	private String senderName;
	/**
	 * Resolved sender object, kept alongside senderId and senderName; the three-argument
	 * constructor leaves it null.
	 */
	private User sender;
	private int type;
	private int time;
	private String content;
	private String resendText;
	private boolean pending;

	public ChatMessage() {
	}

	public final int getSenderId() {
		return senderId;
	}

	public final void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public final int getReceiverId() {
		return receiverId;
	}

	public final void setReceiverId(int receiverId) {
		this.receiverId = receiverId;
	}

	public final String getSenderName() {
		return senderName;
	}

	public final void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public final User getSender() {
		return sender;
	}

	public final void setSender(User sender) {
		this.sender = sender;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getTime() {
		return time;
	}

	public final void setTime(int time) {
		this.time = time;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getResendText() {
		return resendText;
	}

	public final void setResendText(String resendText) {
		this.resendText = resendText;
	}

	public final boolean isPending() {
		return pending;
	}

	public ChatMessage(int senderId, int receiverId, String content) {
		this.senderId = senderId;
		this.receiverId = receiverId;
		this.content = content;
		this.pending = true;
		this.time = GameConfig.getServerTimeSeconds();
	}

	/** Empties the message for a new local one. */
	public final void clear() {
		// type is not reset, so a reused message keeps its previous type.
		senderId = 0;
		receiverId = 0;
		senderName = null;
		sender = null;
		time = 0;
		content = null;
		resendText = null;
		pending = true;
	}
}
