/*
 * Resolves one requirement or reward entry against game data. Item kinds look up ItemDef in
 * GameConfig.propItemTable and the count in the bag; other kinds go through NameTable's tables and
 * the player's resources. Every lookup runs at call time, so names, icons and holdings follow the
 * current state.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.protocol.ResDataType;

/**
 * An entry of a NameTable: kind RES_DATA_TYPE_ITEM is an item (id = item id), any other kind a
 * resource (id = AttrType number); count is how many are needed or given.
 */
public class RequirementItem {
	private int kind;
	private int id;
	private int count;

	public RequirementItem() {
	}

	public RequirementItem(int kind, int id, int count) {
		this.kind = kind;
		this.id = id;
		this.count = count;
	}

	public final boolean isItem() {
		return kind == ResDataType.RES_DATA_TYPE_ITEM.number;
	}

	/** The item id or resource type. */
	public final int getType() {
		return id;
	}

	public final int getCount() {
		return count;
	}

	/**
	 * Package-private; NameTable.add calls it to merge a repeat of the same kind and id.
	 */
	final void addCount(int n) {
		count += n;
	}

	final boolean sameAs(int kind, int id) {
		return this.kind == kind && this.id == id;
	}

	private ItemDef getItemDef() {
		return (ItemDef) Rows.find(GameConfig.propItemTable, Integer.valueOf(id));
	}

	public final String getName() {
		if (!isItem()) {
			return NameTable.getName(id);
		}
		ItemDef def = getItemDef();
		// A missing item row gives "" instead of an error, since Rows.find turns lookup failures
		// into null.
		return def == null ? "" : def.getName();
	}

	public final String getIcon() {
		if (!isItem()) {
			return NameTable.getIcon(id);
		}
		ItemDef def = getItemDef();
		return def == null ? "" : def.getIcon();
	}

	/** How many the player holds. */
	public final int getHave() {
		if (isItem()) {
			return GameState.bag.getCount(id);
		}
		// Before player data exists every resource counts as 0, so a resource requirement reads as
		// unmet unless its count is 0 or less.
		return GameState.playerData == null ? 0 : GameState.playerData.getResource(id);
	}

	public final boolean isEnough() {
		// For example, count 5 with 3 held gives false, and count 0 is met whenever the holding is
		// not negative.
		return getHave() >= count;
	}

	public final boolean canBuy() {
		return BuyRule.canBuy(id);
	}
}
