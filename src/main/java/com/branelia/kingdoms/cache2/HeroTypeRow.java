/*
 * Holds one hero type row: index, group, the stats health, attack, defense, speed, critical, dodge
 * and hit, plus leadership and the maximum skill level. All are ints with plain getters and
 * setters. Nothing is derived or checked, so any value, including zero or negative, is stored as
 * given.
 */
package com.branelia.kingdoms.cache2;

public final class HeroTypeRow {
	private int index;
	private int group;
	private int health;
	private int attack;
	private int defense;
	private int speed;
	private int critical;
	private int dodge;
	private int hit;
	private int leadership;
	private int skillMaxLevel;

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getGroup() {
		return group;
	}

	public final void setGroup(int group) {
		this.group = group;
	}

	public final int getHealth() {
		return health;
	}

	public final void setHealth(int health) {
		this.health = health;
	}

	public final int getAttack() {
		return attack;
	}

	public final void setAttack(int attack) {
		this.attack = attack;
	}

	public final int getDefense() {
		return defense;
	}

	public final void setDefense(int defense) {
		this.defense = defense;
	}

	public final int getSpeed() {
		return speed;
	}

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final int getCritical() {
		return critical;
	}

	public final void setCritical(int critical) {
		this.critical = critical;
	}

	public final int getDodge() {
		return dodge;
	}

	public final void setDodge(int dodge) {
		this.dodge = dodge;
	}

	public final int getHit() {
		return hit;
	}

	public final void setHit(int hit) {
		this.hit = hit;
	}

	public final int getLeadership() {
		return leadership;
	}

	public final void setLeadership(int leadership) {
		this.leadership = leadership;
	}

	public final int getSkillMaxLevel() {
		return skillMaxLevel;
	}

	public final void setSkillMaxLevel(int skillMaxLevel) {
		this.skillMaxLevel = skillMaxLevel;
	}
}
