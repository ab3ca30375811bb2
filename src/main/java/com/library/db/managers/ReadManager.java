/*
 * Singleton that caches the ids of read items, loaded from ReadTable when the instance is created.
 * addReadItem writes an unseen id to both the cache and the table, and isRead consults only the
 * cache. clearReadItems empties both, so the cache and the table stay in step as long as every
 * change goes through this class.
 */
package com.library.db.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.library.basemodels.BusinessObject;
import com.library.db.tables.ReadTable;

import java.util.ArrayList;

public class ReadManager {

	private static ReadManager mReadManager;
	private final Context mContext;
	private ArrayList<String> mReadItemIdList = null;
	private Boolean mEnableDebugging = true;
	
	private ReadManager(Context context) {
		mContext = context.getApplicationContext();
        // A debuggable build sets the flag, and the flag decides whether isRead throws or returns
        // false for a null id.
        boolean isDebuggable = ( 0 != ( mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
        mEnableDebugging = isDebuggable;
        getAllRead();
	}

	private void getAllRead() {
		mReadItemIdList = new ReadTable().getAllRead(mContext);
	}

	public static ReadManager getInstance(Context context) {
		if(mReadManager == null) {
			mReadManager = new ReadManager(context);
		}
		return mReadManager;
	}

	public void addReadItem(BusinessObject businessObject) {
		if(!isRead(businessObject)) {
			// The cache is updated before the row is inserted. In a non-debuggable build, a null
			// id passes isRead and reaches both of these lines.
			mReadItemIdList.add(businessObject.getId());
			new ReadTable().insert(mContext, businessObject.getId());
		}
	}

	public void clearReadItems() {
		new ReadTable().clearData(mContext);
		if (mReadItemIdList != null) {
			mReadItemIdList.clear();
		}
	}
	
	public boolean isRead(BusinessObject businessObject) {
		// businessObject itself must be non-null, because getId is called without a check.
		String id = businessObject.getId();
		if(id == null){
			// Only debuggable builds fail loudly on a missing id
			if (mEnableDebugging) {
				throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
			}
			return false;
        }
		// Linear scan of the cached ids, with no table query.
		for(String itemId : mReadItemIdList)
			if(id.equals(itemId)) {
				return true;
			}
		return false;
	}
}
