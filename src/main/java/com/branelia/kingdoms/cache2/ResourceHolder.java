/*
 * Subclasses supply two lists of ResourceEntry, a primary and a fallback, either of which may be
 * null. getResource searches the primary first and the fallback only when the id is absent there.
 * getExp is that lookup for the experience type.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.protocol.ResourceEntry;

import java.util.List;

/**
 * Resource amounts (protocol.ResourceEntry: id, amount) read from the entries, or from the
 * fallback entries when the entries lack the id.
 */
public abstract class ResourceHolder {
	protected abstract List getEntries();

	protected abstract List getFallbackEntries();

	/**
	 * Returns the first entry with the id, so later duplicates are ignored. getId is unboxed, so
	 * an entry with a null id throws.
	 */
	private static ResourceEntry find(List entries, int id) {
		if (entries != null) {
			for (Object o : entries) {
				if (((ResourceEntry) o).getId().intValue() == id) {
					return (ResourceEntry) o;
				}
			}
		}
		return null;
	}

	/** The amount of resource id; 0 when neither list holds it. */
	public final int getResource(int id) {
		ResourceEntry e = find(getEntries(), id);
		if (e == null) {
			e = find(getFallbackEntries(), id);
		}
		// An entry found with a null amount counts as 0 and does not fall back: if the primary has
		// id 3 with no amount, the fallback's id 3 is never read.
		return e == null || e.getAmount() == null ? 0 : e.getAmount().intValue();
	}

	/** The experience, from which the level is looked up. */
	public final int getExp() {
		return getResource(AttrType.ATTR_TYPE_EXP.number);
	}
}
