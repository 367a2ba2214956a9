/*
 * Loads a record's icon into a frame's R.id.icon and writes its level into R.id.level. Each frame
 * overload takes only getIcon() and getLevel() from its record type and passes them to fill(). The
 * SkillDrop overload instead loads the definition's icon path straight into the given ImageView
 * and sets no level text. Constructing the ImageLoader is the whole call; no reference to it is
 * kept.
 */
package com.branelia.kingdoms.listpage;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache2.ReportHero;
import com.branelia.kingdoms.cache2.BattleUnitReport;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/** Fills a hero icon frame (R.id.icon and R.id.level inside it) from a hero-like record. */
public final class HeroIconBinder {
	/**
	 * Icon side before scaling. It is multiplied by GameConfig.scaledDensity, so 60 × 2.0 gives
	 * 120 pixels for both width and height.
	 */
	private static final float SIZE = 60.0f;

	private static void fill(View frame, String icon, int level) {
		new ImageLoader(icon, frame.findViewById(R.id.icon), SIZE * GameConfig.scaledDensity,
				SIZE * GameConfig.scaledDensity);
		// Level 12 shows as "Lv12".
		ViewUtil.setText(frame, R.id.level, "Lv" + level);
	}

	public static void bind(View frame, Hero hero) {
		fill(frame, hero.getIcon(), hero.getLevel());
	}

	public static void bind(View frame, BattleHero hero) {
		fill(frame, hero.getIcon(), hero.getLevel());
	}

	public static void bind(View frame, ReportHero hero) {
		fill(frame, hero.getIcon(), hero.getLevel());
	}

	public static void bind(View frame, BattleUnitReport unit) {
		fill(frame, unit.getIcon(), unit.getLevel());
	}

	/** A dropped unit's icon straight into an ImageView; the third argument is unused. */
	public static void bind(ImageView icon, SkillDrop drop, Object unused) {
		new ImageLoader(drop.getDefinition().getIconPath(), icon,
				SIZE * GameConfig.scaledDensity, SIZE * GameConfig.scaledDensity);
	}
}
