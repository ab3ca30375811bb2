/*
 * Keeps the widget's news items in a process-wide singleton, backed by a database table of
 * serialized items. addWidgetItems rewrites the table with at most six items and then reloads the
 * in-memory list from it; getWidgetList and getWidgetListItem read that list. The list object is
 * handed out directly, and once it exists reloads clear and refill it in place, so anyone holding
 * the reference sees the new items. sLock guards creation of the instance, creation of the list
 * and the refill itself.
 */
package com.sybezo.reader.app.features.widget;

import android.content.ContentValues;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.db.tables.WidgetTable;
import com.library.utils.Serializer;
import com.sybezo.reader.TOIApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WidgetDataManager {

    private static WidgetDataManager mWidgetDataManager = null;
    /**
     * Stays null if the first load finds no rows; getWidgetList then creates it empty.
     */
    private ArrayList<BusinessObject> mWidgetListItems = null;
    private static final Object sLock = new Object();

    public static synchronized WidgetDataManager getInstance() {
        synchronized (sLock) {
            if (mWidgetDataManager == null) {
                mWidgetDataManager = new WidgetDataManager();
            }
        }
        return mWidgetDataManager;
    }

    private WidgetDataManager() { 
        updateList();
    }

    /**
     * Reads every stored row and deserializes it, skipping rows with empty text or ones that
     * deserialize to null. When the table is null or empty nothing changes, so the list keeps its
     * previous items.
     */
    private void updateList() {
        ArrayList<WidgetTable> table = WidgetTable.getAllWidgetItems(TOIApplication.getAppContext());
        if ((table != null) && (table.size() > 0)) {
            synchronized (sLock) {
                if (mWidgetListItems != null) {
                    mWidgetListItems.clear();
                } else
                {
                    mWidgetListItems = new ArrayList<BusinessObject>();
                }

                for (WidgetTable response : table) {
                    String widgetItem = response.getWidgetItem();
                    if (!TextUtils.isEmpty(widgetItem)) {
                        BusinessObject object = (BusinessObject) Serializer.deserializeBookmark(widgetItem);
                        if (object != null) {
                        	 mWidgetListItems.add(object);	
						}
                    }
                }
            } 
        }
    }

    /**
     * Replaces the stored widget items with the given ones and reloads the list.
     * At most 6 items are stored.
     */
    public void addWidgetItems(ArrayList<BusinessObject> newsItems) {
        // Null or empty input leaves both the table and the list untouched. Example: ten items
        // clear the table and store only the first six, each with its id and a timestamp from
        // getDateTime.
        if (newsItems != null && newsItems.size() > 0) {
            //First Clear the Previous Entry
            clearWidgetItems();

            int totalItems = newsItems.size();

            //Take only six Items
            if (totalItems > 6) {
                totalItems = 6;
            }

            for (int i = 0; i < totalItems; i++) {
                ContentValues contentData = new ContentValues();
                contentData.put("widget_item", Serializer.serialize(newsItems.get(i)));
                contentData.put("widget_id", newsItems.get(i).getId());
                contentData.put("widget_time_stamp", getDateTime());
                WidgetTable.insert(TOIApplication.getAppContext(), null, contentData);
            }
            // Reloads from the table so the list holds what was stored and deserialized, not the
            // caller's objects.
            updateList();
        } }

    private void clearWidgetItems() {
        WidgetTable table = new WidgetTable();
        table.clearData(TOIApplication.getAppContext());

    }

    private static String getDateTime() {
        // Formats the current time with millisecond precision in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        return simpleDateFormat.format(date);
    }

    public ArrayList<BusinessObject> getWidgetList() {
    	synchronized (sLock) {
    		// Creates the list before loading, so it is never returned as null even when the table
    		// is empty.
    		if (mWidgetListItems == null) {
    			mWidgetListItems = new ArrayList<BusinessObject>();
    			updateList();
    		}
    		return mWidgetListItems;
		}
    }

    public BusinessObject getWidgetListItem(String id) {
        // Linear scan by id that ignores case and skips items without an id; it returns the first
        // match, or null when none matches.
        if (getWidgetList() != null) {
            for (int i = 0; i < getWidgetList().size(); i++) {
                if (!TextUtils.isEmpty(getWidgetList().get(i).getId()) &&
                        getWidgetList().get(i).getId().equalsIgnoreCase(id)) {
                    return getWidgetList().get(i);
                }
            }
        }
            return null;
        }
    }
