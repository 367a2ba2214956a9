/*
 * Describes one card of a draw: its fixed index, whether it has been turned over, and the Face it
 * shows.
 */
package com.branelia.kingdoms.cache2;

/** A card of the draw: its index, and the face shown once it is revealed. */
public class CardItem {
	/**
	 * Set only by the constructor; the no-argument constructor leaves it 0.
	 */
	private int index;
	/**
	 * Starts false for every new card.
	 */
	private boolean revealed;

	public CardItem() {
	}

	public CardItem(int index) {
		this.index = index;
	}

	public final int getIndex() {
		return index;
	}

	public final boolean isRevealed() {
		return revealed;
	}

	public final void setRevealed(boolean revealed) {
		this.revealed = revealed;
	}

	/**
	 * Public and created with each card, so it is non-null unless a caller replaces it. Its fields
	 * start empty.
	 */
	public Face reward = new Face();

	/** What a revealed card shows. */
	public static final class Face {
		private int amount;
		private int rank;
		private String name;
		private String description;
		private String image;

		public final int getAmount() {
			return amount;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final int getRank() {
			return rank;
		}

		public final void setRank(int rank) {
			this.rank = rank;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final String getDescription() {
			return description;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final String getImage() {
			return image;
		}

		public final void setImage(String image) {
			this.image = image;
		}

		/** The card's picture. */
		public final String getIcon() {
			// Same field as getImage, so the two never differ.
			return image;
		}
	}
}
