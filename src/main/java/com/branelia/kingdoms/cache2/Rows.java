/*
 * Looks up a row in a CsvCache and turns a null table or a GameException into null. Other runtime
 * exceptions from get still propagate.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.CsvCache;
import com.branelia.kingdoms.exception.GameException;

/** Table lookups for the server classes, which show nothing rather than fail on a missing row. */
final class Rows {
	private Rows() {
	}

	static Object find(CsvCache table, Object key) {
		try {
			return table == null ? null : table.get(key);
		} catch (GameException e) {
			return null;
		}
	}
}
