/*
 * Removes from one list, in place, every element equal to any element of another, as the lists'
 * equals decides.
 */
package com.branelia.kingdoms.util;

import java.util.List;

public final class ListUtil {
	/** Drops from added the entries already in existing, so a page shows nothing twice. */
	public static void removeExisting(List added, List existing) {
		added.removeAll(existing);
	}
}
