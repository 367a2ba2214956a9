/*
 * Holds resource entries. getItems creates and stores an empty list on first use, so it never
 * returns null.
 */
package com.branelia.kingdoms.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource amounts of an account (Account).
 */
public final class ResourceSet {
	private List<ResourceEntry> items;

	public final List<ResourceEntry> getItems() {
		if (items == null)
			items = new ArrayList();
		return items;
	}
}
