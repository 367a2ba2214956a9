/*
 * Tracks paging by item offset: curIndex is where the current page starts, nextPage moves it by
 * pageSize, which is fixed at 10 with no setter, and isLastPage compares the offset with total.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** One page of a paged list: where it starts, its size, the rows loaded and the total known. */
public class PageData {
	private int curIndex;
	private int pageSize = 10;
	private int total;
	private List result = new ArrayList();

	public PageData() {
	}

	public final int getCurIndex() {
		return curIndex;
	}

	public final void setCurIndex(int i) {
		curIndex = i;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final int getTotal() {
		return total;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final List getResult() {
		return result;
	}

	public final void setResult(List result) {
		this.result = result;
	}

	/**
	 * Replaces the list instead of emptying it, so a list handed out earlier by getResult keeps
	 * its rows.
	 */
	public final void clearResult() {
		result = new ArrayList();
	}

	/**
	 * Starting at 0 with total 25, three calls give 10, 20 and 30. isLastPage becomes true only at
	 * 30, since 10 and 20 are below 25.
	 */
	public final void nextPage() {
		curIndex += pageSize;
	}

	public final boolean isLastPage() {
		return curIndex >= total;
	}
}
