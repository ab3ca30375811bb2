/*
 * Process-wide singleton facade that sends every database request to a single BaseDBManager. That
 * manager is a SQLiteManager built on the application context and initialised once in the
 * constructor. Most methods log on the TOI_DATABASE tag before and after the call and return the
 * manager's result unchanged. A few change behaviour. query always passes null for groupBy and
 * having. rawQuery converts an IllegalArgumentException into a null result. clearData ignores a
 * SQLiteFullException.
 */
package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import com.library.db.sqlite.SQLiteManager;
import com.library.db.tables.BaseTable;

import java.util.ArrayList;

/**
 * This class acts like a rest controller, which actually take the requested Data
 * from the Correct Database service provider.
 */
public final class DBContentProvider {

	private static final String TAG = "TOI_DATABASE";


	/**
	 * Created on the first getInstance and then reused. closeDataBase closes the manager but
	 * leaves this reference set, so later calls reach the same manager.
	 */
	private static DBContentProvider INSTANCE;
	private BaseDBManager manager;
	
	private DBContentProvider(Context context) {
		manager = new SQLiteManager(context);
		manager.initDB();
	}
	
	public static DBContentProvider getInstance(Context context) {
		if (INSTANCE == null) {
			// Stores the application context so the singleton does not keep an Activity alive.
			INSTANCE = new DBContentProvider(context.getApplicationContext());
		}
		return INSTANCE;
	}

    public boolean columnExists(String tableName, String columnName) {
        return manager.columnExists(tableName, columnName);
    }


	public long insert(String table, String nullColumnHack, ContentValues values) {
		Log.d(TAG, "insert Call start on table" + table);
		long rowAffectedRow = manager.insert(table, nullColumnHack, values);
		Log.d(TAG, "Insert Success in table:" + table + " row number:" + rowAffectedRow);
		return rowAffectedRow;
	}

	public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
		Log.d(TAG, "insertWithOnConflict Call start on table" + table);
		long rowAffectedRow = manager.insertWithOnConflict(table, nullColumnHack, values,conflictAlgorithm);
		Log.d(TAG, "InsertWithOnConflict Success in table:" + table + " row number:" + rowAffectedRow);
		return rowAffectedRow;
	}
	
	public int update(String table, ContentValues values, String where, String[] args) {
		Log.d(TAG, "update Call start on table" + table);
		int rowAffectedRow = manager.update(table, values, where, args);
		Log.d(TAG, "Update Success in table:" + table + " No of rows affected=" + rowAffectedRow);
		return rowAffectedRow;
	}
	
	public int delete(String table, String where, String[] args) {
		Log.d(TAG, "delete Call start on table" + table);
		int rowAffectedRow = manager.delete(table, where, args);
		Log.d(TAG, "Delete Success in table:" + table + " No of rows affected=" + rowAffectedRow);
		return rowAffectedRow;
	}
	
	/**
	 * Only five arguments are exposed. groupBy and having are fixed to null in the delegated call.
	 */
	public ArrayList<? extends BaseTable> query(String table, String[] columns, String where, String[] args,String orderBy) {
		Log.d(TAG, "query Call start on table" + table);
		ArrayList<? extends BaseTable> tableObjects = manager.query(table, columns, where, args, null, null, orderBy);
		return tableObjects;
	}
	
	public ArrayList<? extends BaseTable> rawQuery(String table,String query, String[] selectionArgs) {
		Log.d(TAG, "rawQuery Call start Query String=" + query + " selcetionArgs="+ selectionArgs);
		// Stays null when the manager throws IllegalArgumentException, so callers must handle a
		// null list.
		ArrayList<? extends BaseTable> tableObjects = null;
		try {
			tableObjects = manager.rawQuery(table,query, selectionArgs);
		} catch (IllegalArgumentException e) {

		}
		return tableObjects;
	}
	
	public int countTotalRecords(String table) {
		int count = manager.countTotalRecords(table);
		Log.d(TAG, "countTotalRecords on table" + table + " is =" + count);
		return count;
	}
	
	public void closeDataBase() {
		if (manager != null) {
			manager.closeDB();
		}
	}

	public void clearData(String tableName) {
		Log.d(TAG, "clearData Call start on table" + tableName);
		try {
			// A SQLiteFullException from the manager is dropped so the call returns normally. The
			// success log below runs either way.
			manager.clearData(tableName);
		} catch (SQLiteFullException e) {

		}
		Log.d(TAG, "clearData Success:" + tableName);
		
	}
}
