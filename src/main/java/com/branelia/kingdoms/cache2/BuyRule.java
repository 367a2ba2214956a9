/*
 * Decides whether the shop sells a given resource or item type: food and money always, and any
 * item whose prop row has a positive price.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.protocol.AttrType;

/** Which resources and items the shop sells. */
public final class BuyRule {
	private BuyRule() {
	}

	/** Food, money and every priced item can be bought; other resources cannot. */
	public static boolean canBuy(int type) {
		if (type == AttrType.ATTR_TYPE_FOOD.number || type == AttrType.ATTR_TYPE_MONEY.number) {
			return true;
		}
		// Any other type is looked up as an item id. No row, or both prices zero, means it cannot
		// be bought.
		ItemDef def = (ItemDef) Rows.find(GameConfig.propItemTable, Integer.valueOf(type));
		return def != null && (def.getRmbPrice() > 0 || def.getMoneyPrice() > 0);
	}
}
