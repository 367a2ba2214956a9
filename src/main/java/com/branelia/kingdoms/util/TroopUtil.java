/*
 * Sums getCount() over a raw list whose elements must be TroopInfo; an empty list gives 0.
 */
package com.branelia.kingdoms.util;

import com.branelia.kingdoms.model.TroopInfo;

import java.util.List;

public final class TroopUtil {
	/** Total soldiers in a troop list. */
	public static int count(List troops) {
		int n = 0;
		for (Object t : troops)
			n += ((TroopInfo) t).getCount();
		return n;
	}
}
