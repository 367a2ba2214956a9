/*
 * Builds one dungeon battle from a CSV line and serves it to the battle screens. parse reads the
 * columns in a fixed order from one StringBuilder, turning the items column into NameTable entries
 * and the enemy column into SkillDrop pairs. Most getters take a number or key and ignore it,
 * since each object holds one slot; getGuardHeroes alone reads shared state, the current army in
 * GameState's caches.
 */
package com.branelia.kingdoms.model;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.cache2.TroopGroup;
import com.branelia.kingdoms.protocol.BattleSlot;
import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A dungeon battle (a dungeon_config row): its name, text and icon, and the one troop slot it holds:
 * the troops that may go, the stamina and the cost of opening it, and the enemy that holds it.
 */
public class BattleInfo {
	private Info prop = new Info();
	private String icon;
	private BattleSlot slot;
	private BattleHero copy;
	private Hero heroLimit;
	private int maxTroop;
	private int copyCost;
	private int bossLevel;
	private boolean special;
	private NameTable warInfo;
	private List enemy;

	public BattleInfo() {
	}

	/** id, slot, name, desc, icon, maxTroop, stamina, copyCost, items, bossLevel, special, enemy, reward (lists ";"-separated). */
	public static BattleInfo parse(String line) {
		// Every CsvParser call reads from this one builder, so the order of the calls below must
		// match the column order of the line.
		StringBuilder sb = new StringBuilder(line);
		BattleInfo b = new BattleInfo();
		b.prop.setId(CsvParser.nextInt(sb));
		// The id has to be set before this line, because the BattleSlot is built from it together
		// with the second column.
		b.slot = new BattleSlot(b.prop.getId(), CsvParser.nextInt(sb));
		b.prop.setName(CsvParser.nextString(sb));
		b.prop.setText(CsvParser.nextString(sb));
		b.icon = CsvParser.nextString(sb);
		b.maxTroop = CsvParser.nextInt(sb);
		int stamina = CsvParser.nextInt(sb);
		b.copyCost = CsvParser.nextInt(sb);
		b.warInfo = new NameTable();
		// Items are ';'-separated triples of ':'-separated ints; empty pieces are skipped, so an
		// empty column adds nothing and '3:1:2;7:1:5' adds two entries.
		for (String item : CsvParser.nextString(sb).split(";"))
			if (item.length() > 0) {
				String[] f = item.split(":");
				// A piece with fewer than three parts throws ArrayIndexOutOfBoundsException, and a
				// non-number throws NumberFormatException, failing the whole parse.
				b.warInfo.add(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
			}
		b.warInfo.setStaminaCost(stamina);
		// With stamina 5 and copyCost 20 the text is 体力5 元宝20; with copyCost 0 the second part is
		// left out, giving 体力5.
		b.warInfo.setCostDesc("体力" + stamina + (b.copyCost > 0 ? " 元宝" + b.copyCost : ""));
		b.bossLevel = CsvParser.nextInt(sb);
		b.special = CsvParser.nextInt(sb) == 1;
		b.enemy = new ArrayList();
		// Empty pieces are not skipped here, so an empty enemy column makes Integer.parseInt fail;
		// every row needs at least one id:count pair.
		for (String unit : CsvParser.nextString(sb).split(";")) {
			String[] f = unit.split(":");
			b.enemy.add(new SkillDrop(Integer.parseInt(f[0]), Integer.parseInt(f[1])));
		}
		return b;
	}

	/** The slot's difficulty: later slots are harder. */
	public static int getDifficulty(BattleSlot slot) {
		return slot.getNumber();
	}

	public final Info getProp() {
		return prop;
	}

	public final String getIcon() {
		return icon;
	}

	public final BattleSlot getSlot() {
		return slot;
	}

	/** The battle hero that goes in the player's stead, or null. */
	public final BattleHero getCopy(int number) {
		return copy;
	}

	/** The troops that may go: those of the current army (the fief selected, else the main city). */
	public final ArrayList getGuardHeroes(int number) {
		ArrayList drops = new ArrayList();
		// The army is the one the troop cache marks as current; the list is built afresh on each
		// call, so it follows that army and not the battle row.
		Army army = GameState.armyCache.get(GameState.troopCache.getCurrentId());
		// A missing army gives an empty loop instead of a NullPointerException; troops with count
		// 0 or less are dropped, so (7,0) and (9,12) give one drop, 9 with 12.
		for (Object t : army == null ? new ArrayList() : army.getTroops())
			if (((TroopInfo) t).getCount() > 0)
				drops.add(new SkillDrop(((TroopInfo) t).getId(), ((TroopInfo) t).getCount()));
		return drops;
	}

	/** The hero the slot must be led by, or null. */
	public final Hero getHeroLimit(int number) {
		return heroLimit;
	}

	public final int getMaxTroop(int number) {
		return maxTroop;
	}

	/** The enemy's troops. */
	public final int getTroopCount(int number) {
		// Sums the counts of all enemy drops, so pairs 1:30 and 2:20 give 50.
		int n = 0;
		for (Object o : enemy)
			n += ((SkillDrop) o).getCount();
		return n;
	}

	/** 元宝 that open the slot (also in place of the items it asks for). */
	public final int getCopyCost(int number) {
		return copyCost;
	}

	/** The stamina it takes, the cost text and the items it asks for. */
	public final NameTable getWarInfo(int number) {
		return warInfo;
	}

	/** The enemy for the review: one group, a boss's when the slot has a boss. */
	public final List getEnemies(int number) {
		// A new list on each call holds one group over the shared enemy list: with bossLevel 4 it
		// is labelled 敌军 (BOSS 4级) and gets 1, otherwise 敌军 and 3.
		List groups = new ArrayList();
		groups.add(new TroopGroup(bossLevel > 0 ? "敌军 (BOSS " + bossLevel + "级)" : "敌军", bossLevel > 0 ? 1 : 3, enemy));
		return groups;
	}

	public final int getBossLevel(int key) {
		return bossLevel;
	}

	/** A contested slot: other lords may fight there too. */
	public final boolean isSpecial(int key) {
		return special;
	}
}
