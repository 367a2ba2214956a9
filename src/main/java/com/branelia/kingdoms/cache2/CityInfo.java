/*
 * Holds one city's state decoded from a protocol message: scalar stats, resource drops, buildings,
 * effect and status lists, and a storage lookup. parse builds a fresh instance, while copyFrom
 * refreshes an existing one and publishes it to GameState.cityInfo. The effect getters scan the
 * effects list for a type number. The stock getters add an accruing population status to baseValue
 * using the server time, then cap the result at maxValue. Several accessors replace a null list
 * with an empty one.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.protocol.CityMessage;
import com.branelia.kingdoms.protocol.CityData;
import com.branelia.kingdoms.protocol.BuildingEffect;
import com.branelia.kingdoms.protocol.BuildingEffectMessage;
import com.branelia.kingdoms.protocol.BuildingEffectType;
import com.branelia.kingdoms.protocol.StatusKind;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * City state parsed from a CityMessage. Equality is by uniqueId alone.
 */
public final class CityInfo {
	private long uniqueId;
	private int level;
	private int baseValue;
	private int maxValue;
	private long lastUpdate;
	private int status;
	private String name;
	private List resources;
	private List buildings;
	private List effects;
	private List buildingStatuses;
	private TroopInfo storage;

	/**
	 * Returns the value of the first effect whose type id equals the type's number. A null list or
	 * no match gives 0, so a stored value of 0 looks the same as an absent effect.
	 */
	private int getEffectValue(BuildingEffectType effectType) {
		if (effects == null) {
			return 0;
		}

		Iterator<BuildingEffect> it = effects.iterator();
		while (it.hasNext()) {
			BuildingEffect effect = it.next();
			if (effect.getTypeId().intValue() != effectType.getNumber()) {
				continue;
			}
			return effect.getValue();
		}
		return 0;
	}

	/**
	 * A null message gives null. Otherwise each scalar is copied from the message data. Resources
	 * and buildings are converted by their own list factories, and the effect and status lists are
	 * kept as returned. Storage is looked up by level and id in a scaled cache.
	 */
	public static CityInfo parse(CityMessage message) throws GameException {
		CityInfo city = null;
		if (message == null) {
			city = null;
		} else {
			city = new CityInfo();
			CityData data = message.getData();
			city.uniqueId = data.getId();
			city.level = data.getLevel();
			city.baseValue = data.getBaseValue();
			city.maxValue = data.getMaxValue();
			city.lastUpdate = data.getLastUpdate();
			city.status = data.getStatus();
			city.name = data.getName();
			city.resources = SkillDrop.fromList(data.getResourcesList());
			city.buildings = Building.fromDataList(data.getBuildingsList());
			city.effects = data.getEffectsList();
			city.buildingStatuses = data.getStatusesList();
			city.storage = com.branelia.kingdoms.cache.GameConfig.manorScaleCache.findScaled(data.getLevel(), data.getId());
		}

		return city;
	}

	/**
	 * The population status is added only when it exists and minimumBase is positive: its base
	 * value plus its hourly rate times the hours since it started. Example: baseValue 100, status
	 * base 10, rate 50, start 7200 s ago gives 100 + (int)(10 + 2.0 × 50) = 210. The result is
	 * then clamped, first up to 0 and then down to maxValue.
	 */
	private int getCappedValue(int minimumBase) {
		int current = baseValue;

		BuildingEffectMessage popBuilding = getPopBuilding();
		if (popBuilding != null && minimumBase > 0) {
			// Server millis become whole seconds to match the status start time.
			int currentSeconds = (int) (GameConfig.getServerTimeMillis() / 1000L);
			int elapsedSeconds = currentSeconds - popBuilding.getStartTime().intValue();
			float hoursElapsed = elapsedSeconds / 3600.0F;
			float accrued = hoursElapsed * popBuilding.getValue().intValue();
			current += (int) (popBuilding.getBaseValue() + accrued);
		}

		if (current < 0) {
			current = 0;
		}

		if (current > maxValue) {
			current = maxValue;
		}

		return current;
	}

	/**
	 * The account's food is the gate, so no accrual is added when food is zero or negative.
	 */
	public final int getCappedValueFor(Account userRes) {
		return getCappedValue(userRes.getFood());
	}

	public final long getUniqueId() {
		return uniqueId;
	}

	/**
	 * Compares each building's active effect type with the status number and returns the first
	 * match, or null.
	 */
	public final Building findBuildingById(StatusKind status) {
		Iterator<Building> it = buildings.iterator();
		Building building = null;
		while (it.hasNext()) {
			Building candidate = it.next();
			if (candidate.getActiveEffectType() != status.number) {
				continue;
			}
			building = candidate;
			break;
		}
		return building;
	}

	public final Building findBuildingByType(int buildingTypeId) {
		// Building type ids map to status numbers offset by 200; for example, type 5 looks up 205.
		// An unmapped number returns null before any scan.
		StatusKind status = StatusKind.fromNumber(buildingTypeId + 200);
		if (status == null) {
			return null;
		}

		Iterator<Building> it = buildings.iterator();
		while (it.hasNext()) {
			Building building = it.next();
			if (building.findEffect(status) != null) {
				return building;
			}
		}
		return null;
	}

	public final Building findBuildingByKind(BuildingConfig config) {
		if (config == null) {
			return null;
		}

		// A null list is swapped for an empty one, so the loop finds nothing and null is returned.
		List candidates = buildings == null ? new ArrayList() : buildings;

		Iterator it = candidates.iterator();
		while (it.hasNext()) {
			Building building = (Building) it.next();
			if (building.getConfig().getId() != config.getId()) {
				continue;
			}
			return building;
		}

		return null;
	}

	/**
	 * A null argument is ignored, leaving this instance and GameState untouched. Resources go
	 * through getResources, which prunes counts of 0 or less from the other city's own list; that
	 * list is then shared with this city. Null lists become fresh empty lists.
	 */
	public final void copyFrom(CityInfo other) {
		if (other == null) {
			return;
		}

		uniqueId = other.uniqueId;
		level = other.level;
		baseValue = other.baseValue;
		maxValue = other.maxValue;
		lastUpdate = other.lastUpdate;
		status = other.status;
		name = other.name;
		resources = other.getResources();
		buildings = other.buildings == null ? new ArrayList() : other.buildings;
		effects = other.effects == null ? new ArrayList() : other.effects;
		buildingStatuses = other.buildingStatuses == null ? new ArrayList() : other.buildingStatuses;
		storage = other.storage;

		// This city becomes the player's current city once every field is copied.
		GameState.cityInfo = this;
	}

	/** Replaces the building equal to b (same building id), or adds it. */
	public final void updateBuilding(Building b) {
		List list = getBuildings();
		int i = list.indexOf(b);
		if (i < 0) {
			list.add(b);
		} else {
			list.set(i, b);
		}
		// Storing the list back keeps a fresh list that getBuildings created for a null field.
		buildings = list;
	}

	/**
	 * Items whose id matches an existing resource add their count to it. Unmatched items are
	 * collected and appended after the loop, so the list is not changed while it is being scanned.
	 * Example: [id 1×5] plus [id 1×3, id 2×4] gives [id 1×8, id 2×4]. Two new items with the same
	 * id are both appended, because the lookup sees only the old list.
	 */
	public final void addResources(NameTable table) {
		List newResources = table.getItems();
		List missingResources = new ArrayList();
		Iterator it = newResources.iterator();

		while (it.hasNext()) {
			SkillDrop candidate = (SkillDrop) it.next();

			// an item that matches no resource, or finds none to compare with, is collected
			if (resources.isEmpty()) {
				missingResources.add(candidate);
			}
			for (int i = 0; i < resources.size(); i++) {
				SkillDrop existing = (SkillDrop) resources.get(i);
				if (candidate.getItemId() == existing.getItemId()) {
					int amount = existing.getCount();
					existing.setCount(candidate.getCount() + amount);
					break;
				}
				// Reaching the last index without a match marks the item as new.
				if (i == resources.size() - 1) {
					missingResources.add(candidate);
				}
			}
		}

		if (!missingResources.isEmpty()) {
			resources.addAll(missingResources);
		}
	}

	public final int getLevel() {
		return level;
	}

	public final int getMaxValue() {
		return maxValue;
	}

	/**
	 * Removes entries with a count of 0 or less in place and returns the live list. A null field
	 * is replaced by a stored empty list.
	 */
	public final List getResources() {
		if (resources != null) {
			Iterator<SkillDrop> it = resources.iterator();
			while (it.hasNext()) {
				if (it.next().getCount() <= 0) {
					it.remove();
				}
			}
		} else {
			resources = new ArrayList();
		}

		return resources;
	}

	/**
	 * Does not prune, so zero or negative counts still enter the sum.
	 */
	public final int getResourceSum() {
		int sum = 0;
		if (resources != null && !resources.isEmpty()) {
			Iterator<SkillDrop> it = resources.iterator();
			while (it.hasNext()) {
				SkillDrop resource = it.next();
				sum += resource.getCount();
			}
		}
		return sum;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else {
			if (getClass() != obj.getClass()) {
				return false;
			}
			CityInfo other = (CityInfo) obj;
			if (uniqueId != other.uniqueId) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * For a null field this returns a new empty list without storing it, so additions to it are
	 * kept only if the caller assigns it back.
	 */
	public final List getBuildings() {
		return buildings == null ? new ArrayList() : buildings;
	}

	public final TroopInfo getStorage() {
		return storage;
	}

	public final int getArmTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_ARM_TOTAL);
	}

	public final BuildingEffectMessage getPopBuilding() {
		if (buildingStatuses != null) {
			Iterator<BuildingEffectMessage> it = buildingStatuses.iterator();
			while (it.hasNext()) {
				BuildingEffectMessage buildingStatus = it.next();
				if (StatusKind.BUILDING_STATUS_POP_ADD.getNumber() == buildingStatus.getType().intValue()) {
					return buildingStatus;
				}
			}
		}

		return null;
	}

	/**
	 * Same as getCappedValueFor, but reads food from the global player data.
	 */
	public final int getStockNow() {
		int availableFood = GameState.playerData.getFood();
		return getCappedValue(availableFood);
	}

	/**
	 * Returns the population status rate only while food is positive; otherwise 0.
	 */
	public final int getPopAdd() {
		int availableFood = GameState.playerData.getFood();
		int popAdd = 0;
		BuildingEffectMessage popStatus = getPopBuilding();
		if (popStatus != null && availableFood > 0) {
			popAdd = popStatus.getValue().intValue();
		}
		return popAdd;
	}

	/**
	 * Unlike getEffectValue, this collects every matching effect value in list order.
	 */
	public final List getArmyIds() {
		BuildingEffectType effectType = BuildingEffectType.BUILDING_EFFECT_ARMID;
		List armyIds = new ArrayList();
		if (this.effects != null) {
			Iterator it = effects.iterator();
			while (it.hasNext()) {
				BuildingEffect effect = (BuildingEffect) it.next();
				if (effect.getTypeId().intValue() == effectType.getNumber()) {
					armyIds.add(effect.getValue());
				}
			}
		}

		return armyIds;
	}

	public final int getBattleSkillId() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_BATTLE_SKILLID);
	}

	public final int getSiteTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_SITE_TOTAL);
	}

	public final int getFiefTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_FIEF_TOTAL);
	}

	public final int getStoreTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_STORE_TOTAL);
	}

	public final int getCellarTotal() {
		return getEffectValue(BuildingEffectType.BUILDING_EFFECT_CELLAR_TOTAL);
	}

	/**
	 * An id of 0 is treated as unset.
	 */
	public final boolean hasUniqueId() {
		return this.uniqueId != 0L;
	}
}
