/*
 * Keeps food-related item drops and estimates how many minutes the player's food lasts against
 * their consumption. The estimate combines player food, the city's food-speed building effect and
 * any pending upgrade. warnIfLow uses it to post a notification, checking at most once per 30
 * minutes, and getWarningText uses it for hour-based text. mergeEntries and addEntries fold new
 * drops in by item id, and getEntries prunes empty ones.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.protocol.BuildingEffectMessage;
import com.branelia.kingdoms.protocol.StatusKind;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.ui.NotifyPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FoodSupply {
	private List entries;
	private long timestamp;
	private long lastWarnTime;

	// Minutes until the food stock is used up by the troops' consumption.
	private int estimateMinutesLeft() {
		int upgradeSeconds = 0;
		int consumption = 0;
		Iterator<SkillDrop> it = entries.iterator();
		while (it.hasNext()) {
			SkillDrop drop = it.next();
			// Each entry drains count × armor / 1000 per hour, with integer division per entry;
			// for example, 2500 × 4 / 1000 = 10.
			consumption += drop.getCount() * drop.getDefinition().getArmor() / 1000;
		}

		int oldRate;
		int newRate;
		int foodAvailable = GameState.playerData.getFood();
		Building building = GameState.cityInfo.findBuildingById(StatusKind.BUILDING_STATUS_FOOD_ADD_SPEED);
		if (building != null) {
			BuildingEffectMessage currentEffect = building.getCurrentEffect();
			if (currentEffect != null) {
				oldRate = currentEffect.getValue();
				newRate = currentEffect.getValue();
				// Adds food the effect has already produced: its base, plus rate × elapsed seconds
				// / 3600. For example, rate 120 over 1800 s adds 60.
				foodAvailable += currentEffect.getBaseValue();

				int secondsSinceEffectStart = GameConfig.getServerTimeSeconds() - currentEffect.getStartTime();
				foodAvailable += currentEffect.getValue() * secondsSinceEffectStart / 3600;
			} else {
				newRate = 0;
				oldRate = 0;
			}

			BuildingEffectMessage upgradeEffect = building.getUpgradeEffect();
			if (upgradeEffect != null) {
				// The upgrade value is a percentage of the current rate; rate 100 with value 150
				// gives 150.
				newRate = newRate * upgradeEffect.getValue() / 100;

				// A start time still in the future means the upgrade is pending. A past start
				// leaves upgradeSeconds at 0.
				int secondsToUpgrade = upgradeEffect.getStartTime() - GameConfig.getServerTimeSeconds();
				if (secondsToUpgrade >= 0) {
					upgradeSeconds = secondsToUpgrade;
				}
			}
		} else {
			newRate = 0;
			oldRate = 0;
		}

		int minutes;
		// When production covers consumption the food never runs out, which is reported as
		// Integer.MAX_VALUE.
		if (consumption <= oldRate) {
			minutes = Integer.MAX_VALUE;
		} else {
			// Minutes = (food + (newRate − oldRate) × upgradeSeconds / 3600) × 60 / net hourly
			// drain. Example: food 600, no upgrade, consumption 200, rate 80 gives 600 × 60 / 120
			// = 300.
			long estimate = ((newRate - oldRate) * upgradeSeconds / 3600 + foodAvailable) * 60L / (consumption - oldRate);
			minutes = estimate > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) estimate;
		}

		return minutes;
	}

	/**
	 * Returns the count of the first entry with this id, or 0 when the list is empty or has no
	 * such id. No pruning happens here.
	 */
	public final int getAmountById(int id) {
		if (entries == null || entries.isEmpty()) {
			return 0;
		}
		Iterator<SkillDrop> it = entries.iterator();
		while (it.hasNext()) {
			SkillDrop drop = it.next();
			if (drop.getItemId() == id) {
				return drop.getCount();
			}
		}
		return 0;
	}

	/**
	 * Prunes counts of 0 or less in place. Returns null if entries was never set.
	 */
	public final List getEntries() {
		if (entries != null) {
			Iterator<SkillDrop> it = entries.iterator();
			while (it.hasNext()) {
				if (it.next().getCount() <= 0) {
					it.remove();
				}
			}
		}
		return entries;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setEntries(List entries) {
		this.entries = entries;
	}

	/**
	 * The total is floored at 0.
	 */
	public final int getTotal() {
		int sum = 0;
		if (entries != null && !entries.isEmpty()) {
			Iterator<SkillDrop> it = entries.iterator();
			while (it.hasNext()) {
				SkillDrop drop = it.next();
				sum += drop.getCount();
			}
		}
		if (sum < 0) {
			sum = 0;
		}
		return sum;
	}

	/**
	 * Unlike addEntries, a combined count is floored at 0 and an unmatched item is appended at
	 * once. A later item with the same new id therefore merges into the one just appended.
	 */
	public final void mergeEntries(List others) {
		if (others == null || others.isEmpty()) {
			return;
		}

		for (SkillDrop candidate : (List<SkillDrop>) others) {
			boolean missing = entries.isEmpty();

			// an item that matches no entry, or finds none to compare with, is appended
			for (int i = 0; i < entries.size(); i++) {
				SkillDrop existing = (SkillDrop) entries.get(i);
				if (candidate.getItemId() != existing.getItemId()) {
					if (i == entries.size() - 1) {
						missing = true;
					}
					continue;
				}

				int newAmount = existing.getCount() + candidate.getCount();
				if (newAmount < 0) {
					newAmount = 0;
				}
				existing.setCount(newAmount);
				break;
			}

			if (missing) {
				entries.add(candidate);
			}
		}
	}

	public final void warnIfLow() {
		long currentTime = GameConfig.getServerTimeMillis();
		// Returns early when the last check was under 1,800,000 ms (30 minutes) ago. The stamp is
		// updated even when no warning follows.
		if (currentTime - lastWarnTime < 1800000L) {
			return;
		}
		lastWarnTime = GameConfig.getServerTimeMillis();

		int estimatedMinutes = estimateMinutesLeft();
		// Warns only when less than an hour of food remains.
		if (estimatedMinutes < 60) {
			NotifyPanel np = GameConfig.getActivityProxy().getNotifyPanel();
			String minutesText = "<font color='" + GameConfig.getActivityProxy().getColorText(R.color.k7_color4) + "'>"
					+ estimatedMinutes + "分钟后你的士兵可能会逃亡" + "</font>";
			np.addTroopNotify("粮草储量不够啦", "你的粮草储备不够了，请及时补充，否则" + minutesText);
		}
	}

	/**
	 * Same merge as CityInfo.addResources: counts add by item id with no floor, and new items are
	 * appended after the loop.
	 */
	public final void addEntries(List newEntries) {
		List missing = new ArrayList();
		Iterator it = newEntries.iterator();

		while (it.hasNext()) {
			SkillDrop candidate = (SkillDrop) it.next();

			// an item that matches no entry, or finds none to compare with, is collected
			if (entries.isEmpty()) {
				missing.add(candidate);
			}
			for (int i = 0; i < entries.size(); i++) {
				SkillDrop existing = (SkillDrop) entries.get(i);
				if (candidate.getItemId() == existing.getItemId()) {
					int amount = existing.getCount();
					existing.setCount(candidate.getCount() + amount);
					break;
				}
				if (i == entries.size() - 1) {
					missing.add(candidate);
				}
			}
		}

		if (!missing.isEmpty()) {
			entries.addAll(missing);
		}
	}

	public final String getWarningText() {
		String warning = "";

		// Hours are rounded down. 168 hours (a week) or more gives empty text, including the
		// never-runs-out case. 2 to 167 hours get a formatted count; 1 or 0 hours get the fixed
		// one-hour text.
		int hoursLeft = estimateMinutesLeft() / 60;
		if (hoursLeft < 168) {
			if (hoursLeft > 1) {
				String hoursText = "<font color='" + "red" + "'>" + DateFormats.formatHours(hoursLeft) + "</font>";
				warning = "你的粮草还够消耗" + hoursText + "，无粮后士兵将会逃亡，请及时补充";
			} else {
				String hourText = "<font color='" + "red" + "'>" + "1小时" + "</font>";
				warning = "你的粮草不够消耗" + hourText + "啦，士兵很快就会逃亡，建议先补充粮草";
			}
		}

		return warning;
	}
}
