/*
 * One level-exp row keyed by hero id, quality and level. Hero.update() subtracts this row's exp
 * for each level gained and stops at a row whose exp is 0 or less.
 */
package com.branelia.kingdoms.cache2;

public final class HeroLevelExp {
	private int level;
	private int quality;
	private int exp;
	private int heroId;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getQuality() {
		return quality;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final int getExp() {
		return exp;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}

	public final int getHeroId() {
		return heroId;
	}

	public final void setHeroId(int heroId) {
		this.heroId = heroId;
	}
}
