/*
 * Wraps one SQLite database with two tables. entries is a queue of text rows that are marked sent
 * after delivery and deleted later; media holds serialized objects keyed by a string and aged out
 * after a day. A static OpenHelper is shared by every instance, so each call reaches the same
 * database through getWritableDatabase. Entries are handled in this order: save, read unsent, mark
 * sent, then delete sent.
 */
package in.slike.player.analytics.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.slike.player.analytics.lite.utils.Tuple;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracker's SQLite database: analytics entries waiting to be sent by SASenderWorker, and the
 * stream info of media (keyed by media id plus "_sa") that StreamManager caches. Every instance
 * works on the one database of the process.
 */
public class AnalyticsStore {
	private static final String DB_NAME = "slike_analytics.db";
	private static final int DB_VERSION = 1;
	/** Stream info older than this is removed by pruneOldMedia. */
	private static final long MEDIA_MAX_AGE_MS = 24 * 60 * 60 * 1000L;
	/**
	 * Shared by every instance. The constructor creates or replaces it under the class lock, and
	 * because only instance methods call db(), it is always set there.
	 */
	private static OpenHelper helper;

	public AnalyticsStore(Context context) {
		synchronized (AnalyticsStore.class) {
			// A new helper is made only when the application context differs from the one held, so
			// instances in the same app reuse the same helper.
			if (helper == null || helper.context != context.getApplicationContext()) {
				helper = new OpenHelper(context.getApplicationContext());
			}
		}
	}

	private static final class OpenHelper extends SQLiteOpenHelper {
		final Context context;

		OpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT ids only grow, so ordering by id gives insertion order; created is a
			// wall-clock time in milliseconds.
			db.execSQL("CREATE TABLE entries (id INTEGER PRIMARY KEY AUTOINCREMENT, entry TEXT NOT NULL, sent INTEGER NOT NULL DEFAULT 0, created INTEGER NOT NULL)");
			db.execSQL("CREATE TABLE media (mediakey TEXT PRIMARY KEY, data BLOB NOT NULL, created INTEGER NOT NULL)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops both tables, with all their rows, before recreating them.
			db.execSQL("DROP TABLE IF EXISTS entries");
			db.execSQL("DROP TABLE IF EXISTS media");
			onCreate(db);
		}
	}

	private static SQLiteDatabase db() {
		// SQLiteOpenHelper caches the open database, so repeated calls reuse one connection; the
		// first call may create the file and run onCreate.
		return helper.getWritableDatabase();
	}

	public void saveEntry(String entry) {
		ContentValues values = new ContentValues();
		values.put("entry", entry);
		values.put("sent", 0);
		values.put("created", System.currentTimeMillis());
		db().insert("entries", null, values);
	}

	/**
	 * The unsent entries, oldest first: their row ids and their texts, in the same order.
	 */
	public Tuple<Long[], List<String>> getUnsentEntries() {
		List<Long> ids = new ArrayList<>();
		List<String> entries = new ArrayList<>();
		// Because both lists are filled in id order, they line up: ids[i] is the row of
		// entries.get(i). When nothing is unsent, both come back empty, not null.
		try (Cursor c = db().query("entries", new String[]{"id", "entry"}, "sent = ?", new String[]{"0"}, null, null, "id")) {
			while (c.moveToNext()) {
				ids.add(c.getLong(0));
				entries.add(c.getString(1));
			}
		}
		return Tuple.of(ids.toArray(new Long[0]), entries);
	}

	public void markSent(Long[] ids) {
		SQLiteDatabase db = db();
		ContentValues values = new ContentValues();
		values.put("sent", 1);
		// Each id is updated by its own statement, outside any transaction. Null entries are
		// skipped, and unknown ids change nothing.
		for (Long id : ids) {
			if (id != null) {
				db.update("entries", values, "id = ?", new String[]{String.valueOf(id)});
			}
		}
	}

	public void deleteSent() {
		// Only rows marked by markSent are deleted; unsent rows stay for the next send.
		db().delete("entries", "sent = ?", new String[]{"1"});
	}

	/** Drops every analytics entry, sent or not. */
	public void clearEntries() {
		db().delete("entries", null, null);
	}

	public void saveMediaEntry(String key, MediaInfo media) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// writeObject needs media to be Serializable. Any failure, whether in serializing or
			// in the insert, is swallowed and nothing is stored.
			out.writeObject(media);
			out.close();

			ContentValues values = new ContentValues();
			values.put("mediakey", key);
			values.put("data", bytes.toByteArray());
			values.put("created", System.currentTimeMillis());
			// CONFLICT_REPLACE overwrites a row with the same key and resets its created time, so
			// saving again restarts its one-day age.
			db().insertWithOnConflict("media", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Exception ignored) {
		}
	}

	/**
	 * The stream info saved under key, or null when there is none or it can no longer be read.
	 */
	public Serializable loadMediaEntry(String key) {
		// A null key cannot be bound as a query argument. The IllegalArgumentException this throws
		// is caught, and the call gives null.
		try (Cursor c = db().query("media", new String[]{"data"}, "mediakey = ?", new String[]{key}, null, null, null)) {
			if (c.moveToFirst()) {
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)));
				Serializable o = (Serializable) in.readObject();
				in.close();
				return o;
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	public void pruneOldMedia() {
		// Deletes rows created more than a day before now: at now = 100,000,000 ms, the cutoff is
		// 13,600,000.
		db().delete("media", "created < ?", new String[]{String.valueOf(System.currentTimeMillis() - MEDIA_MAX_AGE_MS)});
	}
}
