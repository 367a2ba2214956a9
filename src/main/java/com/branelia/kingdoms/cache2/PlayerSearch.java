/*
 * Gathers a player search's criteria through setters and turns them into two protocol lists:
 * SearchValue entries for numeric criteria and SearchNote entries for text, each tagged with a
 * byte kind code. Both builders read the fields at call time and return a fresh list each time, so
 * callers set criteria first and build after. Building again after a change leaves earlier lists
 * untouched. secondaryName and tertiaryName have no setter here, so of the text criteria only name
 * can be set through this class.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.protocol.SearchNote;
import com.branelia.kingdoms.protocol.SearchValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a player search's values and names and turns them into protocol lists.
 */
public final class PlayerSearch {
	private String name;
	private String secondaryName;
	private String tertiaryName;
	private int userId;
	private int gender;
	/**
	 * Bytes, so -128 to 127. None of these four has a setter in this class, and while they are 0
	 * they are never sent.
	 */
	private byte hpBonus;
	private byte speedBonus;
	private byte critBonus;
	private byte dodgeBonus;
	private int friendsOfId;
	/**
	 * Kind codes 0 to 11 sent beside each value or note. They are instance fields, but nothing
	 * here reassigns them.
	 */
	private byte kindNone = 0;
	private byte kindPrimary = 1;
	private byte kindSecondary = 2;
	private byte kindAttack = 3;
	private byte kindDefense = 4;
	private byte kindHealth = 5;
	private byte kindSpeed = 6;
	private byte kindCrit = 7;
	private byte kindDodge = 8;
	private byte kindBlock = 9;
	private byte kindMagic = 10;
	private byte kindExtra = 11;
	private boolean flagEnabled = false;
	private byte levelNone = 0;
	private byte levelLow = 1;
	private byte levelMid = 2;
	private byte levelHigh = 3;
	private byte levelMax = 4;

	/**
	 * Only non-zero values are sent. Each field is sent with the kind constant used here, not the
	 * like-named one: userId 8, gender 3, hp 4, speed 5, crit 6, dodge 9, friendsOfId 11.
	 */
	public final List buildValueList() {
		ArrayList arrayList = new ArrayList();
		// Zero means the criterion is not used, so a search for user id 0 or gender 0 cannot be
		// expressed.
		if (this.userId != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindDodge))
					.setValue(Integer.valueOf(this.userId)));
		}
		if (this.gender != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindAttack))
					.setValue(Integer.valueOf(this.gender)));
		}
		// Integer.valueOf widens the byte with its sign, so a bonus of -5 is sent as -5.
		if (this.hpBonus != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindDefense))
					.setValue(Integer.valueOf(this.hpBonus)));
		}
		if (this.speedBonus != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindHealth))
					.setValue(Integer.valueOf(this.speedBonus)));
		}
		if (this.critBonus != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindSpeed)).setValue(
					Integer.valueOf(this.critBonus)));
		}
		if (this.dodgeBonus != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindBlock))
					.setValue(Integer.valueOf(this.dodgeBonus)));
		}
		if (this.friendsOfId != 0) {
			arrayList.add(new SearchValue().setKind(Integer.valueOf(this.kindExtra)).setValue(
					Integer.valueOf(this.friendsOfId)));
		}
		return arrayList;
	}

	public final void setName(String str) {
		this.name = str;
	}

	public final void setUserId(int i) {
		this.userId = i;
	}

	/**
	 * Null or whitespace-only names are skipped. Order and kinds are secondaryName as 1,
	 * name as 2, then tertiaryName as 7.
	 */
	public final List buildNoteList() {
		boolean blank;
		List arrayList = new ArrayList();
		// Trimming is used only for the blank test; the text sent keeps its spaces, so " abc "
		// goes out as " abc ".
		blank = this.secondaryName == null || this.secondaryName.trim().length() == 0;
		if (!blank) {
			arrayList.add(new SearchNote()
					.setKind(Integer.valueOf(this.kindPrimary)).setText(
							this.secondaryName));
		}
		blank = this.name == null || this.name.trim().length() == 0;
		if (!blank) {
			arrayList.add(new SearchNote().setKind(
					Integer.valueOf(this.kindSecondary)).setText(
					this.name));
		}
		blank = this.tertiaryName == null || this.tertiaryName.trim().length() == 0;
		if (!blank) {
			arrayList.add(new SearchNote()
					.setKind(Integer.valueOf(this.kindCrit)).setText(
							this.tertiaryName));
		}
		return arrayList;
	}

	public final void setGender(int i) {
		this.gender = i;
	}

	public final void setFriendsOfId(int i) {
		this.friendsOfId = i;
	}
}
