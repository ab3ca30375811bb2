/*
 * Singleton holding the ids of prefetched items in memory. The ids are loaded once from FeedTable
 * when the instance is created. addPrefetchedItem updates only the in-memory list and writes
 * nothing to the table. isPrefetched scans a snapshot of that list, and clearPrefetchedItems
 * empties both FeedTable and the list.
 */
package com.library.db.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.library.db.tables.FeedTable;

import java.util.ArrayList;

public class PrefetchDbManager {

	private static PrefetchDbManager mPrefetchManager;
	private final Context mContext;
	private ArrayList<String> mPrefetchItemIdList = null;
	private Boolean mEnableDebugging = true;
	
	private PrefetchDbManager(Context context) {
		mContext = context.getApplicationContext();
        // Tests the FLAG_DEBUGGABLE bit of the manifest flags. A non-zero masked value means the
        // build is debuggable.
        boolean isDebuggable = ( 0 != ( mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
        mEnableDebugging = isDebuggable;
		getAllPrefethed();
	}

	private void getAllPrefethed() {
		mPrefetchItemIdList = new FeedTable().getAllPrefetchedItem(mContext);
	}

	public static PrefetchDbManager getInstance(Context context) {
		if(mPrefetchManager == null) {
			mPrefetchManager = new PrefetchDbManager(context);
		}
		return mPrefetchManager;
	}

	public void addPrefetchedItem(String itemId) {
		if(!isPrefetched(itemId)) {
			// Appends to memory only; no table write happens here.
			mPrefetchItemIdList.add(itemId);
		}
	}

	/**
	 * Clears FeedTable, where prefetched items are stored, then empties the in-memory prefetch list.
	 */
	public void clearPrefetchedItems() {
		new FeedTable().clearData(mContext);
		if (mPrefetchItemIdList != null) {
			mPrefetchItemIdList.clear();
		}
	}
	
	public boolean isPrefetched(String itemId) {
		if(itemId == null){
		    return false;
        }
		@SuppressWarnings("unchecked")
        final ArrayList<String> prefentchList = (ArrayList<String>) mPrefetchItemIdList.clone();
		for(String id : prefentchList)
			if(itemId.equals(id)) {
				return true;
			}
		return false;
	}
}
