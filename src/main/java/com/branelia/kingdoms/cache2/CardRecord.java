/*
 * Records what one card draw produced: the card index, the card id and the amount.
 */
package com.branelia.kingdoms.cache2;

/** The result of one card draw; one record per card index. */
public class CardRecord {
	private int index;
	private int cardId;
	private int amount;

	public CardRecord() {
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getCardId() {
		return cardId;
	}

	public final void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public final int getAmount() {
		return amount;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash use only the index. Two records for the same index count as equal
		// whatever card or amount they hold, so a set keeps only one of them.
		return o instanceof CardRecord && ((CardRecord) o).index == index;
	}

	@Override
	public int hashCode() {
		return index;
	}
}
