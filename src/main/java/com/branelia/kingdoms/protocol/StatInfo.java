/*
 * Holds account counters, times, a VIP level and a resource list. Only some fields have fluent
 * setters, and the getters box primitives, so they never return null. getResources creates and
 * stores an empty list on first use, so it also never returns null.
 */
package com.branelia.kingdoms.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Account counters and times (Account).
 */
public final class StatInfo {
	private int updateTime;
	private long startTime;
	private int progress;
	private int count;
	private int vipLevel;
	private int amount;
	private int extra;
	/**
	 * Writable through setIndex, but this class has no getter for it.
	 */
	private int index;
	private List<ResourceEntry> resources;

	public final Integer getUpdateTime() {
		return updateTime;
	}

	public final StatInfo setUpdateTime(Integer updateTime) {
		this.updateTime = updateTime;
		return this;
	}

	public final long getStartTime() {
		return startTime;
	}

	/**
	 * Takes a Long and unboxes it into the long field, so null throws NullPointerException, as it
	 * does for the Integer setters.
	 */
	public final StatInfo setStartTime(Long startTime) {
		this.startTime = startTime;
		return this;
	}

	public final Integer getProgress() {
		return progress;
	}

	public final StatInfo setProgress(Integer progress) {
		this.progress = progress;
		return this;
	}

	public final Integer getCount() {
		return count;
	}

	public final StatInfo setCount(Integer count) {
		this.count = count;
		return this;
	}

	public final Integer getVipLevel() {
		return vipLevel;
	}

	public final int getAmount() {
		return amount;
	}

	public final int getExtra() {
		return extra;
	}

	public final StatInfo setIndex(Integer index) {
		this.index = index;
		return this;
	}

	public final List<ResourceEntry> getResources() {
		if (resources == null)
			resources = new ArrayList();
		return resources;
	}
}
