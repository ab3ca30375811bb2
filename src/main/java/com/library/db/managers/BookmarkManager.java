/*
 * Singleton that keeps two in-memory caches of the bookmark table. mBookMarkList holds the raw
 * rows, and mBookarkedItemList holds the BusinessObjects deserialized from them. Every write (add,
 * delete, updateDB) goes to BookMarkTable first and then calls updateList, which rebuilds both
 * caches from the database. isBookmarked answers from the object cache, which sLock guards, and
 * runs no query. clearBookMark empties the table and the caches. getBookmarksList(int) reads a
 * capped set without touching either cache.
 */
package com.library.db.managers;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.constants.FeedConstants;
import com.library.db.DbConstant;
import com.library.db.tables.BookMarkTable;
import com.library.utils.Serializer;
import com.library.utils.TimestampUtil;

import java.util.ArrayList;

public class BookmarkManager {

    /**
     * Guards iteration and clearing of mBookarkedItemList. It is static, so every access to that
     * list shares one monitor.
     */
    private static final Object sLock = new Object();
    private static BookmarkManager mBookmarkManager;
    private final Context mContext;
    private ArrayList<BusinessObject> mBookarkedItemList = null;

    private ArrayList<BookMarkTable> mBookMarkList = null;

    private BookmarkManager(Context context) {
        mContext = context.getApplicationContext();
        updateList();
    }

    public static synchronized BookmarkManager getInstance(Context context) {
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager(context);
        }
        return mBookmarkManager;
    }

    /**
     * Replaces both caches with fresh lists from the table. Rows whose item string is empty, or
     * that deserialize to null, are skipped. With three rows, one of them empty, mBookMarkList has
     * 3 entries and mBookarkedItemList has 2.
     */
    private void updateList() {
        mBookMarkList = new BookMarkTable().getAllBookmarks(mContext);
        mBookarkedItemList = new ArrayList<>();

        if (mBookMarkList != null && mBookMarkList.size() > 0) {
            synchronized (sLock) {
                for (BookMarkTable bookMarkTable : mBookMarkList) {
                    String bookmarkItem = bookMarkTable.getBookMarkItem();
                    if (!TextUtils.isEmpty(bookmarkItem)) {
                        Object object = Serializer.deserializeBookmark(bookmarkItem);
                        if (object != null) {
                            // Assumes every deserialized bookmark is a BusinessObject. Any other
                            // type throws ClassCastException here.
                            mBookarkedItemList.add((BusinessObject) object);
                        }
                    }
                }
            }
        }
    }

    public boolean addBookmark(BusinessObject object) {

            // Duplicates are detected by id against the cache. A second add with the same id
            // returns false and writes nothing.
            if (!isBookmarked(object)) {
                ContentValues contentValues = new ContentValues();
                // This overload stores only the serialized item, the id and the time stamp. It
                // leaves the JSON and type columns unset.
                contentValues.put(DbConstant.COL_BMARK_ITEM, Serializer.serialize(object));
                contentValues.put(DbConstant.COL_BMARK_ID, object.getId());
                contentValues.put(DbConstant.COL_BMARK_TIME_STAMP, TimestampUtil.getDateTime());
                new BookMarkTable().insert(mContext, null, contentValues);
                // Reloads so that the next isBookmarked call sees the new row.
                updateList();
                return true;
            } else {
                if (FeedConstants.DBG_LEVEL) {
                    Log.d("Test", "BusinessObject is already present in Bookmarked list");
                }
            }

         return false;
    }

    public boolean checkIfExist(BusinessObject object) {
        return new BookMarkTable().checkIfExist(mContext, object);
    }

    /**
     * Clears the table and the cached objects; mBookMarkList is reloaded on the next
     * getBookMarkObjects.
     */
    public void clearBookMark() {
        // mBookarkedItemList keeps the same list object, emptied. Until the next updateList,
        // isBookmarked returns false for every object.
        new BookMarkTable().clearData(mContext);
        mBookMarkList = null;
        if (mBookarkedItemList != null) {
            synchronized (sLock) {
                mBookarkedItemList.clear();
            }
        }
    }

    public boolean deleteBookmark(BusinessObject object){
        if (object != null) {
            // Deletes by the object's id and returns true for any non-null object, whether or not
            // a row matched.
            new BookMarkTable().delete(mContext, object.getId());
            updateList();
            return true;
        }
        return false;
    }

    public ArrayList<BookMarkTable> getBookMarkObjects() {
        // Reloads lazily after clearBookMark set the field to null.
        if (mBookMarkList == null)
            updateList();
        return mBookMarkList;
    }

    public ArrayList<BusinessObject> getBookmarksList() {
        // Hands out the live cache, not a copy. Changes a caller makes to it change what
        // isBookmarked reports.
        if (mBookarkedItemList == null)
            mBookarkedItemList = new ArrayList<>();
        return mBookarkedItemList;
    }

    public ArrayList<String> getRawBookmarkList() {
        return new BookMarkTable().getRawBookmarks(mContext);
    }

    public ArrayList<String> getUnUpdatedMSID(int maxSize) {
        return new BookMarkTable().getUnUpdatedMSID(mContext, maxSize);
    }

    public boolean isBookmarked(BusinessObject businessObject) {
        // A null object, or an empty or null id, counts as not bookmarked.
        if (businessObject != null && !TextUtils.isEmpty(businessObject.getId())) {
            final String id = businessObject.getId();
            synchronized (sLock) {
                for (BusinessObject tempObject : mBookarkedItemList)
                    if (id.equals(tempObject.getId())) {

                        return true;
                    }
            }
            return false;
        } else {

            return false;
        }
    }

    /**
     * Delegates the bulk update to the table, then rebuilds both caches from the result.
     */
    public void updateDB(ArrayList<?> bookmarkedURLList) {
        new BookMarkTable().updateDB(mContext, bookmarkedURLList);
        updateList();
    }

    /**
     * Same as the object overload, keyed directly by id. It returns true for any non-null id.
     */
    public boolean deleteBookmark(String id){

        if (id != null) {
            new BookMarkTable().delete(mContext,id);
            updateList();
            return true;
        }

        return false;
    }


    /**
     * The ordinal of each constant is stored in COL_BMARK_TYPE (NEWS=0, PHOTO=1, VIDEO=2, and so
     * on). Reordering or inserting constants changes the meaning of rows already saved.
     */
    public enum BusinessObjectType {
        NEWS,
        PHOTO,
        VIDEO,
        MOVIEW_REVIEW,
        PHOTO_STORY,
    }


    /**
     * Loads up to maxSize rows into a local list, while mBookMarkList and
     * mBookarkedItemList still hold the full set.
     */
    public ArrayList<BusinessObject> getBookmarksList(int maxSize) {
        ArrayList<BusinessObject> bookMarkList = new ArrayList<>();
        // This local shadows the field of the same name, so the cached mBookMarkList is left
        // untouched.
        ArrayList<BookMarkTable> mBookMarkList=new BookMarkTable().getAllBookmarks(mContext,maxSize);


        if (mBookMarkList != null && mBookMarkList.size() > 0) {
            synchronized (sLock){
                for (BookMarkTable bookMarkTable : mBookMarkList) {
                    String bookmarkItem = bookMarkTable.getBookMarkItem();
                    if(!TextUtils.isEmpty(bookmarkItem)) {
                        Object object =Serializer.deserializeBookmark(bookmarkItem);
                        if (object != null) {
                            bookMarkList.add((BusinessObject) object);
                        }
                    }
                }
            }
        }
        return bookMarkList;
    }



    public boolean addBookmark(BusinessObject object,BusinessObjectType objectType) {
        // object must be non-null. isBookmarked returns false for null, so execution would
        // continue to object.getId().
        if (!isBookmarked(object)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DbConstant.COL_BMARK_ITEM, Serializer.serialize(object));
            // Also stores a Gson JSON copy and the type ordinal, which the one-argument overload
            // omits. A VIDEO bookmark, for example, saves 2 in the type column.
            contentValues.put(DbConstant.COL_BMARK_STRING, new Gson().toJson(object));
            contentValues.put(DbConstant.COL_BMARK_ID, object.getId());
            contentValues.put(DbConstant.COL_BMARK_TYPE, objectType.ordinal());
            contentValues.put(DbConstant.COL_BMARK_TIME_STAMP, TimestampUtil.getDateTime());
            new BookMarkTable().insert(mContext, null, contentValues);
            updateList();
            return true;
        } else {
            if (FeedConstants.DBG_LEVEL) {
                Log.d("Test", "BusinessObject is already present in Bookmarked list");
            }
        }
        return false;
    }
}
