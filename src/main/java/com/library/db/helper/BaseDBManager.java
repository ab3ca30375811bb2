/*
 * Contract for a database backend. It covers a schema check for a column, row inserts (plain or
 * with a conflict algorithm), updates, deletes, full-table clears and counts. It also covers
 * queries that return rows as BaseTable subtypes, and open and close lifecycle hooks.
 * DBContentProvider holds one implementation and forwards every call to it.
 */
package com.library.db.helper;

import android.content.ContentValues;

import com.library.db.tables.BaseTable;

import java.util.ArrayList;

/**
 * Interface which has all the operations to be distributed by the Data base
 * providing modules
 */
public interface BaseDBManager {

	public boolean columnExists(String tableName, String columnName);

	/**
	 * Returns the new row id, following the SQLiteDatabase insert convention that these parameters
	 * mirror.
	 */
	public long insert(String table, String nullColumnHack,
                       android.content.ContentValues values);

	public long insertWithOnConflict(String table, String nullColumnHack,
									 ContentValues values, int conflictAlgorithm);

	public int delete(String tableName, String where, String[] whereValues);
	
	public void clearData(String tableName);

	public int update(String table, android.content.ContentValues values,
                      String whereClause, String[] whereValues);

	public int countTotalRecords(String tableName);

	/**
	 * The parameters map one-to-one onto SQL clauses. The result list element type depends on the
	 * table named.
	 */
	public ArrayList<? extends BaseTable> query(String table,
                                                String[] columns, String where, String[] whereValues,
                                                String groupBy, String having, String orderBy);

	public ArrayList<? extends BaseTable> rawQuery(String table, String rawQuery,
                                                   String[] whereValues);

	/**
	 * DBContentProvider calls this once, right after constructing the manager, before any other
	 * operation.
	 */
	public void initDB();

	public int version();

	public String name();

	public void closeDB();

}
