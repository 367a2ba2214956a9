package com.branelia.kingdoms.cache;

import android.util.Log;

import com.branelia.kingdoms.cache2.ArmyData;
import com.branelia.kingdoms.cache2.TroopInfo;

import java.util.Iterator;

public final class ManorScaleCache extends CsvCache {

	@Override
	public Object toKey(Object param) {
		return ((TroopInfo)param).getId();
	}

	@Override
	public Object parseLine(String line) {
		return TroopInfo.fromCsv(line);
	}

	public String getFileName() {
		return "manor_scale.csv";
	}

	/**
	 * Uses the first record whose min-to-max level range holds fiefLevel. HashMap order decides
	 * which record wins if ranges overlap. If none matches, troop id 0 is looked up.
	 */
	public final TroopInfo findScaled(int fiefLevel, long lordId) {
		int troopId = 0;
		Iterator<Object> it = records.values().iterator();
		while(it.hasNext()) {
			TroopInfo troop = (TroopInfo)it.next();
			if (fiefLevel >= troop.getMinLevel() && fiefLevel <= troop.getMaxLevel()) {
				troopId = troop.getId();
				break;
			}
		}
		
		return this.getScaled(troopId, lordId);
	}
	
	/**
	 * When holyFiefTable holds lordId, that entry is returned in place of the table row, with its
	 * id set from the row. A missing troopId is logged and null is returned.
	 */
	public final TroopInfo getScaled(int troopId, long lordId) {
		
		try {
			TroopInfo info = ((TroopInfo)get(troopId));

			if (GameConfig.holyFiefTable.containsId(lordId)) {
				ArmyData data = (ArmyData)GameConfig.holyFiefTable.get(lordId);
				info = data;
				data.setId(((TroopInfo)get(troopId)).getId());
			}
			
			return info;
		} catch (Exception e) {
			Log.e("FiefScaleCache", "err", e);
			return null;
		}
		
	}
	
}
