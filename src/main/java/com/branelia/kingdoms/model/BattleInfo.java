package com.branelia.kingdoms.model;

import com.branelia.kingdoms.cache2.Fief;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.protocol.BattleSlot;

import java.util.ArrayList;
import java.util.List;

/** A PvE battle (copy): its name and icon, and what each troop slot holds and asks. */
public class BattleInfo {
	private Info prop;
	private String icon;
	private List slots = new ArrayList();

	/** One troop slot of the battle, found by its number or key. */
	public static class Slot {
		private int number;
		private int key;
		private Fief copy;
		private ArrayList guardHeroes = new ArrayList();
		private Hero heroLimit;
		private int maxTroop;
		private int troopCount;
		private int copyCost;
		private int bossLevel;
		private boolean special;
		private NameTable warInfo = new NameTable();
	}

	public BattleInfo() {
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

	private Slot slot(int number) {
		for (Object o : slots) {
			if (((Slot) o).number == number) {
				return (Slot) o;
			}
		}
		return new Slot();
	}

	private Slot slotByKey(int key) {
		for (Object o : slots) {
			if (((Slot) o).key == key) {
				return (Slot) o;
			}
		}
		return new Slot();
	}

	/** The defender already holding the slot, or null. */
	public final Fief getCopy(int number) {
		return slot(number).copy;
	}

	public final ArrayList getGuardHeroes(int number) {
		return slot(number).guardHeroes;
	}

	/** The hero the slot must be led by, or null. */
	public final Hero getHeroLimit(int number) {
		return slot(number).heroLimit;
	}

	public final int getMaxTroop(int number) {
		return slot(number).maxTroop;
	}

	public final int getTroopCount(int number) {
		return slot(number).troopCount;
	}

	public final int getCopyCost(int number) {
		return slot(number).copyCost;
	}

	public final NameTable getWarInfo(int number) {
		return slot(number).warInfo;
	}

	public final int getBossLevel(int key) {
		return slotByKey(key).bossLevel;
	}

	public final boolean isSpecial(int key) {
		return slotByKey(key).special;
	}
}
