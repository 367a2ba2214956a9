/*
 * Holds a card's id, rank and image, set and read through plain accessors.
 */
package com.branelia.kingdoms.cache2;

public final class CardInfo {
	private int id;
	private int rank;
	private String image;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getRank() {
		return rank;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}
}
