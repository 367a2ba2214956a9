package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes to the player's resources (LevelCache.applyChanges).
 */
public final class CityInfo {
	private List<AttrValue> changes;

	public static Schema<CityInfo> getSchema() {
		return RuntimeSchema.getSchema(CityInfo.class);
	}

	public final List<AttrValue> getChanges() {
		if (changes == null)
			changes = new ArrayList();
		return changes;
	}
}
