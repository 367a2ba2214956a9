/*
 * Holds a single int sequence, which is 0 until setSequence is called.
 */
package com.branelia.kingdoms.model;

public final class FieldInfo {
	private int sequence;

	public final int getSequence() {
		return sequence;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}
}
