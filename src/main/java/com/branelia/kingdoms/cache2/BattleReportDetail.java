/*
 * Holds a battle report's unit list. The list starts empty and is returned directly, so callers
 * can read or fill it.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** The units of a battle report. */
public class BattleReportDetail {
	private List units = new ArrayList();

	public BattleReportDetail() {
	}

	public final List getUnits() {
		return units;
	}
}
