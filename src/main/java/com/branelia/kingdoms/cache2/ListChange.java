/*
 * Pairs a StatusRecord, whose kind picks the operation, with a value, and applies that change to a
 * list found by equals. Kinds 0, 1 and 3 insert or update, kind 2 removes, and other kinds change
 * nothing. The op must be set before calling getKind or applyTo.
 */
package com.branelia.kingdoms.cache2;

import java.util.List;

public final class ListChange {
	private StatusRecord op;
	private Object value;

	public final byte getKind() {
		return this.op.getKind();
	}

	public final void setOp(StatusRecord statusRecord) {
		this.op = statusRecord;
	}

	public final void setValue(Object obj) {
		this.value = obj;
	}

	public final void applyTo(List list) {
		int indexOf = list.indexOf(this.value);
		switch (this.op.getKind()) {
			case 0:
			case 1:
			case 3:
				if (indexOf != -1) {
					Object obj = list.get(indexOf);
					// A Mergeable match is updated in place and keeps its old instance; any other
					// match is replaced at the same index.
					if (obj instanceof Mergeable) {
						((Mergeable) obj).update(this.value);
						return;
					} else {
						list.set(indexOf, this.value);
						return;
					}
				}
				list.add(this.value);
				return;
			case 2:
				if (indexOf != -1) {
					list.remove(indexOf);
					return;
				}
				return;
			default:
				return;
		}
	}

	public final StatusRecord getOp() {
		return this.op;
	}

	public final Object getValue() {
		return this.value;
	}
}
