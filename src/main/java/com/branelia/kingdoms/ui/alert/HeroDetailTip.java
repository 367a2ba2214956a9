/*
 * A message dialog that lists a hero's quality, level, one star icon per star, and state.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.Hero;

/** A hero's name, quality, level, stars and state. */
public final class HeroDetailTip extends MessageDialog {
	public HeroDetailTip(Hero hero) {
		super(hero.getName(), true);
		StringBuilder sb = new StringBuilder(hero.getQualityName()).append("<br/>Lv:").append(hero.getLevel())
				.append("<br/>");
		// A hero with zero stars gets an empty line here.
		for (int i = 0; i < hero.getStar(); i++)
			sb.append("#hero_star#");
		sb.append("<br/>").append(hero.getStateDesc());
		setMessage(sb.toString());
	}
}
