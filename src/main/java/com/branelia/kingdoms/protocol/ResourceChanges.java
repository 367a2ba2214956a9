/*
 * Holds a list of attribute changes. When none was decoded, getChanges creates and stores an empty
 * ArrayList on the first call, so callers never see null and anything they add stays in this
 * object.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes to the player's resources (Account.applyChanges).
 */
public final class ResourceChanges {
	private List<AttrValue> changes;

	public static Schema<ResourceChanges> getSchema() {
		return RuntimeSchema.getSchema(ResourceChanges.class);
	}

	public final List<AttrValue> getChanges() {
		if (changes == null)
			changes = new ArrayList();
		return changes;
	}
}
