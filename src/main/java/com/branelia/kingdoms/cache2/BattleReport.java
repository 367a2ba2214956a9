/*
 * Holds the outcome of one battle: two ArmyGroup sides created up front, flags for the kind of
 * battle, the heroes that fought, log lines and optional spoils. isWin combines the side the
 * player was on with the side that won. The hero lookups walk the heroes list in order, so the
 * first match is the one returned. The self skill is resolved through GameConfig.skillConfig on
 * every call.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a battle: the two sides, the heroes that fought (ReportHero, with their
 * users), the log, and the spoils. selfAttacker tells which side the player was on.
 */
public class BattleReport {
	private String bgImage;
	private ArmyGroup attacker = new ArmyGroup();
	private ArmyGroup defender = new ArmyGroup();
	private boolean attackerWin;
	private boolean selfAttacker;
	private boolean swapSides;
	private boolean pve;
	private boolean campaign;
	private boolean allyBattle;
	private int selfSkillId;
	private List heroes = new ArrayList();
	private List logLines = new ArrayList();
	private SpoilInfo spoilInfo;

	/** The heroes' exp and what each user won; bestScore is the best campaign score. */
	public static class SpoilInfo {
		private List heroExpList = new ArrayList();
		private List userSpoils = new ArrayList();
		private boolean valid;
		private int bestScore;

		public final List getHeroExpList() {
			return heroExpList;
		}

		public final List getUserSpoils() {
			return userSpoils;
		}

		public final boolean isValid() {
			return valid;
		}

		public final int getBestScore() {
			return bestScore;
		}
	}

	public BattleReport() {
	}

	public final String getBgImage() {
		return bgImage;
	}

	public final ArmyGroup getAttacker() {
		return attacker;
	}

	public final ArmyGroup getDefender() {
		return defender;
	}

	public final boolean isAttackerWin() {
		return attackerWin;
	}

	public final boolean isAttackerSide() {
		return selfAttacker;
	}

	public final boolean isWin() {
		// Equal flags mean the player's side won. Attacker and attackerWin both true is a win,
		// both false is a defender's win, and mixed values are a loss.
		return selfAttacker == attackerWin;
	}

	public final boolean isSwapSides() {
		return swapSides;
	}

	public final boolean isPve() {
		return pve;
	}

	public final boolean isCampaign() {
		return campaign;
	}

	public final boolean isAllyBattle() {
		return allyBattle;
	}

	public final Skill getSelfSkill() {
		return (Skill) Rows.find(GameConfig.skillConfig, Integer.valueOf(selfSkillId));
	}

	public final List getLogLines() {
		return logLines;
	}

	/**
	 * spoilInfo starts null, so check this before using getSpoilInfo.
	 */
	public final boolean hasSpoils() {
		return spoilInfo != null;
	}

	public final SpoilInfo getSpoilInfo() {
		return spoilInfo;
	}

	/** The first hero of the user, or null when the user did not fight. */
	public final ReportHero getUserHero(int userId) {
		// Every element must be a ReportHero, or the cast throws.
		for (Object o : heroes) {
			if (((ReportHero) o).getUserId() == userId) {
				return (ReportHero) o;
			}
		}
		return null;
	}

	public final boolean isParticipant(int userId) {
		return getUserHero(userId) != null;
	}

	/** The hero's position among the heroes that fought, or -1. */
	public final int indexOfHero(long heroId) {
		for (int i = 0; i < heroes.size(); i++) {
			if (((ReportHero) heroes.get(i)).getId() == heroId) {
				return i;
			}
		}
		return -1;
	}

	public final String getHeroName(long heroId) {
		int i = indexOfHero(heroId);
		// An unknown hero id gives the empty string rather than null.
		return i < 0 ? "" : ((ReportHero) heroes.get(i)).getName();
	}
}
