/*
 * Builds and holds a list of RequirementItem entries, each a kind, an id and a count, either
 * parsed from "kind:id:count" text or added one by one. Repeats of the same kind and id merge into
 * one count. Four parallel static arrays map a resource type number to a display name, an icon
 * name and an icon resource; an unknown type gives "" or 0. RequirementItem calls back into
 * getName and getIcon for non-item entries, and getShortItems and getRewardText walk the items
 * asking each for its holding or name. The remaining fields carry what a server action reports
 * beside the list.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.AttrType;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of requirements or rewards (RequirementItem), as built here or returned by the server,
 * with what a server action reports beside it (message, state, time, cost).
 */
public class NameTable {
	/**
	 * KINDS, NAMES, ICONS and ICON_RES are parallel: index i in each describes the same resource.
	 * Adding a resource means adding it to all four at the same position; otherwise lookups return
	 * a neighbour's values or run past an array's end.
	 */
	private static final int[] KINDS = { AttrType.ATTR_TYPE_MONEY.number, AttrType.ATTR_TYPE_FOOD.number,
			AttrType.ATTR_TYPE_RMB.number, AttrType.ATTR_TYPE_EXP.number, AttrType.ATTR_TYPE_HERO_EXP.number };
	private static final String[] NAMES = { "金币", "粮食", "元宝", "经验", "将领经验" };
	private static final String[] ICONS = { "money", "fief_food", "rmb", "exploit", "hero_star" };
	private static final int[] ICON_RES = { R.drawable.money, R.drawable.fief_food, R.drawable.rmb,
			R.drawable.exploit, R.drawable.hero_star };

	/**
	 * Raw list of RequirementItem. Through add it holds at most one entry per kind and id, but
	 * getItems returns the list itself, so callers can change it directly.
	 */
	private ArrayList items = new ArrayList();
	private List rewardList = new ArrayList();
	private String message;
	private String costDesc;
	private int state;
	private int time;
	private int count;
	private int staminaCost;

	public NameTable() {
	}

	/**
	 * Linear search that returns the first index whose KINDS value matches, or -1. The three
	 * lookups below turn -1 into "" or 0.
	 */
	private static int indexOf(int kind) {
		for (int i = 0; i < KINDS.length; i++) {
			if (KINDS[i] == kind) {
				return i;
			}
		}
		return -1;
	}

	/** The resource's name; "" for an unknown kind. */
	public static String getName(int kind) {
		int i = indexOf(kind);
		return i < 0 ? "" : NAMES[i];
	}

	/** The resource's icon (a drawable name); "" for an unknown kind. */
	public static String getIcon(int kind) {
		int i = indexOf(kind);
		return i < 0 ? "" : ICONS[i];
	}

	/**
	 * Gives 0 instead of a drawable id for an unknown kind.
	 */
	public static int getIconRes(int kind) {
		int i = indexOf(kind);
		return i < 0 ? 0 : ICON_RES[i];
	}

	/**
	 * Reads "kind:id:count" entries separated by ",". A malformed entry throws when strict, and
	 * is skipped otherwise.
	 */
	public static NameTable parse(String text, boolean strict) throws GameException {
		NameTable table = new NameTable();
		// Null, empty or whitespace-only text gives an empty table, not an error.
		if (text != null && text.trim().length() > 0) {
			for (String entry : text.split(",")) {
				// Only the whole entry is trimmed, so "1:2:3, 4:5:6" reads the same as without the
				// space, but "1: 2:3" fails in parseInt. Fields past the third are ignored, so
				// "1:2:3:9" adds count 3.
				String[] f = entry.trim().split(":");
				// A missing field throws ArrayIndexOutOfBoundsException and a non-number throws
				// NumberFormatException; both are RuntimeExceptions, so one catch covers them.
				// Non-strict mode drops the entry and goes on, so "1:2:3,x,4:5:6" yields two
				// entries. Strict mode discards the whole table. Repeats merge through add, so
				// "1:2:3,1:2:4" becomes one entry of count 7.
				try {
					table.add(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
				} catch (RuntimeException e) {
					if (strict) {
						throw new GameException("奖励格式错误: " + entry, e);
					}
				}
			}
		}
		return table;
	}

	/** Adds count of (kind, id), merged with an entry of the same kind and id. */
	public final void add(int kind, int id, int count) {
		// Adding (1, 2, 3) and then (1, 2, 4) leaves one entry with count 7. A new pair goes to
		// the end, so order follows first appearance. Counts are not checked, so a zero or
		// negative count is stored or merged as given.
		for (Object o : items) {
			if (((RequirementItem) o).sameAs(kind, id)) {
				((RequirementItem) o).addCount(count);
				return;
			}
		}
		items.add(new RequirementItem(kind, id, count));
	}

	public final ArrayList getItems() {
		return items;
	}

	/** The entries the player holds too few of. */
	public final List getShortItems() {
		// Each isEnough reads the bag or player data at call time, so the result follows current
		// holdings and can differ between calls. The order follows items.
		List list = new ArrayList();
		for (Object o : items) {
			if (!((RequirementItem) o).isEnough()) {
				list.add(o);
			}
		}
		return list;
	}

	public final boolean isEmpty() {
		return items.isEmpty();
	}

	/** The rewards (cache2.Reward) as a list. */
	public final List getRewardList() {
		return rewardList;
	}

	/** One line per entry: "name ×count". */
	public final String getRewardText() {
		// Every entry, the last included, ends with the markup break "<br/>", and an empty table
		// gives "". An unknown kind or a missing item definition shows as an empty name before "
		// ×count".
		StringBuilder sb = new StringBuilder();
		for (Object o : items) {
			RequirementItem r = (RequirementItem) o;
			sb.append(r.getName()).append(" ×").append(r.getCount()).append("<br/>");
		}
		return sb.toString();
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setCostDesc(String costDesc) {
		this.costDesc = costDesc;
	}

	public final String getCostDesc() {
		return costDesc;
	}

	public final int getState() {
		return state;
	}

	public final int getTime() {
		return time;
	}

	public final int getCount() {
		return count;
	}

	public final int getStaminaCost() {
		return staminaCost;
	}

	public final void setStaminaCost(int staminaCost) {
		this.staminaCost = staminaCost;
	}
}
