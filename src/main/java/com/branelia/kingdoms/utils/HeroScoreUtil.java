/*
 * Reads the devour experience for a hero's level from the config cache, and turns a GameException
 * from the lookup into 0 instead of letting it reach the caller.
 */
package com.branelia.kingdoms.utils;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.model.HeroDevourExp;

public final class HeroScoreUtil {
	/** Experience a hero gives when devoured: the hero_devour_exp row of its level, 0 without one. */
	public static int getDevourExp(Hero hero) {
		try {
			return ((HeroDevourExp) GameConfig.heroDevourExpCache.get(hero.getLevel())).getExp();
		} catch (GameException e) {
			return 0;
		}
	}
}
