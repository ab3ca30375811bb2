/*
 * Single callback asking for more data, given the current page number.
 */
package com.obbenor.recyclerview;

public interface OnLoadMoreListener {
	public void loadMoreData(int currentPage);
}
