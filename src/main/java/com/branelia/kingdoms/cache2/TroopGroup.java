/*
 * Holds a group's title, type number and list of drops. The constructor stores the given list
 * itself, so passing null replaces the default empty list with null.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A group of enemy troops shown in a review: title, type and its drops. */
public class TroopGroup {
	private String title;
	private int groupType;
	private List drops = new ArrayList();

	public TroopGroup() {
	}

	public TroopGroup(String title, int groupType, List drops) {
		this.title = title;
		this.groupType = groupType;
		this.drops = drops;
	}

	public final String getTitle() {
		return title;
	}

	public final int getGroupType() {
		return groupType;
	}

	public final List getDrops() {
		return drops;
	}
}
