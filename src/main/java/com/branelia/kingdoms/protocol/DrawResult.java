/*
 * Holds the card id a draw revealed and the cache2 BattleDetail after it; both are read-only, and
 * an unset detail is null.
 */
package com.branelia.kingdoms.protocol;

import com.branelia.kingdoms.cache2.BattleDetail;

/**
 * The card a battle's draw revealed and the battle detail after it (CardDrawTask).
 */
public final class DrawResult {
	private int cardId;
	private BattleDetail detail;

	public final int getCardId() {
		return cardId;
	}

	public final BattleDetail getDetail() {
		return detail;
	}
}
