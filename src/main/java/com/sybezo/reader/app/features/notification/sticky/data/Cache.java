/*
 * Keeps an in-memory list of sticky-notification news items and hands them out one per call to
 * next, wrapping to the start after the last item. New lists come in through putAll, which filters
 * them and puts unread items before read ones. If the set of items changed, putAll stores the list
 * and rewrites a file in the app's files directory on a background thread. When the list is empty,
 * the first next call reloads that file on a background thread and answers the listener from
 * there.
 */
package com.sybezo.reader.app.features.notification.sticky.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.library.db.tables.StickyNotificationReadTable;
import com.library.utils.Serializer;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.NewsItems;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class Cache {
    private static final String CACHE_FILE_STICKY_NEWS = "toistickynotifications.bin";
    private static Cache instance;
    private Iterator<NewsItems.NewsItem> newsItemIterator;
    private ArrayList<NewsItems.NewsItem> newsItems;
    /**
     * Set after the first restore attempt, so an empty cache reads the file at most once for the
     * lifetime of the single instance, even if the file was missing.
     */
    private boolean triedRestoring;

    public interface NextItemListener<T> {
        void onNext(T t);
    }

    private Cache() {
        this.triedRestoring = false;
        this.newsItems = new ArrayList<>();
        this.newsItemIterator = this.newsItems.iterator();
    }

    public static synchronized Cache getInstance() {
        Cache cache;
        synchronized (Cache.class) {
            if (instance == null) {
                instance = new Cache();
            }
            cache = instance;
        }
        return cache;
    }

    /**
     * Overwrites the cache file with the list serialized as UTF-8 text. Without an application
     * context, or if the file cannot be opened, nothing is written.
     */
    private void commit(ArrayList<NewsItems.NewsItem> items) {
        Log.d("sticky_notification_tag", "Saving response : " + items);
        Context context = TOIApplication.getAppContext();
        if (context == null) {
            return;
        }
        BufferedSink stream = null;
        try {
            stream = Okio.buffer(Okio.sink(new File(context.getFilesDir(), CACHE_FILE_STICKY_NEWS)));
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return;
        }
        try {
            stream.writeUtf8(Serializer.serialize(items));
            stream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void commitAsync(final ArrayList<NewsItems.NewsItem> items) {
        new Thread(new Runnable() {
            public void run() {
                commit(items);
            }
        }).start();
    }

    /**
     * Compares the lists as sets using the items' own equals and hashCode, so a reordered list, or
     * one that differs only by duplicates, counts as unchanged.
     */
    private boolean equalsIgnoresOrder(ArrayList<NewsItems.NewsItem> source, ArrayList<NewsItems.NewsItem> target) {
        HashSet<NewsItems.NewsItem> sourceSet = new HashSet<>(source);
        HashSet<NewsItems.NewsItem> targetSet = new HashSet<>(target);
        return sourceSet.equals(targetSet);
    }

    /**
     * Returns a new list in input order. It keeps only items with one of the eight listed
     * templates, a show-notification value that is absent or exactly "true", and an update time
     * that is present and not expired. A null list yields null.
     */
    private ArrayList<NewsItems.NewsItem> filter(ArrayList<NewsItems.NewsItem> itemArrayList) {
        if (itemArrayList == null) {
            return null;
        }
        ArrayList<NewsItems.NewsItem> filtered = new ArrayList<>();
        Iterator<NewsItems.NewsItem> it = itemArrayList.iterator();
        while (it.hasNext()) {
            NewsItems.NewsItem newsItem = it.next();
            if (!TextUtils.isEmpty(newsItem.getTemplate())) {
                switch (newsItem.getTemplate()) {
                    case "news":
                    case "video":
                    case "photostory":
                    case "livetv":
                    case "photo":
                    case "ls":
                    case "html":
                    case "htmlview":
                        if ((newsItem.getShownotification() == null || newsItem.getShownotification().equals("true")) && newsItem.getUpdateTime() != null && Utils.isNewsTimeNotExpired(newsItem.getUpdateTime())) {
                            filtered.add(newsItem);
                            break;
                        }
                }
            }
        }
        return filtered;
    }

    private void sortAsPerAccessed(ArrayList<NewsItems.NewsItem> items) {
        StickyNotificationReadTable stickyNotificationReadTable = new StickyNotificationReadTable();
        ArrayList<String> accessed = stickyNotificationReadTable.getAllRead(TOIApplication.getAppContext());
        Log.d("sticky_notification_tag", "Accessed items" + accessed);
        if (accessed != null && !accessed.isEmpty()) {
            // Items whose id is in the read table sort after unread ones. Collections.sort is
            // stable, so order within each group is kept: [A, B, C] with only A read becomes [B,
            // C, A].
            Collections.sort(items, (item1, item2) -> {
                boolean is1Accessed = accessed.contains(item1.getId());
                boolean is2Accessed = accessed.contains(item2.getId());
                if (is1Accessed && !is2Accessed) {
                    return 1;
                }
                if (!is2Accessed || is1Accessed) {
                    return 0;
                }
                return -1;
            });
        }
    }

    /**
     * With an empty list, the first call starts a file restore instead, and its item reaches the
     * listener later on the restore thread. After that attempt, an empty list makes this call do
     * nothing.
     */
    public void next(NextItemListener<NewsItems.NewsItem> listener) {
        if (listener == null) {
            return;
        }
        if (this.newsItems.isEmpty() && !this.triedRestoring) {
            restoreAsync(listener);
            this.triedRestoring = true;
        } else if (this.newsItemIterator.hasNext()) {
            listener.onNext(this.newsItemIterator.next());
        } else if (!this.newsItems.isEmpty()) {
            // The end was reached, so iteration starts over: items A and B are handed out as A, B,
            // A, B. The recursion stops at once because the fresh iterator has an item.
            this.newsItemIterator = this.newsItems.iterator();
            next(listener);
        }
    }

    public void putAll(ArrayList<NewsItems.NewsItem> items) {
        putAll(items, true);
    }

    /**
     * Replacing the list also resets the iterator to the first item, while an unchanged set keeps
     * the current position. Passing commit false skips rewriting the file, as restore does for
     * data that came from it.
     */
    public void putAll(ArrayList<NewsItems.NewsItem> items, boolean commit) {
        if (items == null) {
            return;
        }
        ArrayList<NewsItems.NewsItem> filtered = filter(items);
        if (!equalsIgnoresOrder(filtered, this.newsItems)) {
            Log.d("sticky_notification_tag", "Before sorting" + filtered);
            sortAsPerAccessed(filtered);
            Log.d("sticky_notification_tag", "After sorting" + filtered);
            this.newsItems = filtered;
            if (commit) {
                commitAsync(this.newsItems);
            }
            this.newsItemIterator = this.newsItems.iterator();
        }
    }

    /**
     * Reads and deserializes the file on the calling thread. The items pass through putAll, so
     * they are filtered again and expired entries are dropped before next answers the listener.
     */
    public void restore(NextItemListener<NewsItems.NewsItem> listener) {
        BufferedSource stream = null;
        Log.d("sticky_notification_tag", "Restoring items from file");
        Context context = TOIApplication.getAppContext();
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), CACHE_FILE_STICKY_NEWS);
        if (!file.exists()) {
            Log.d("sticky_notification_tag", "file does not exists");
            return;
        }
        try {
            stream = Okio.buffer(Okio.source(file));
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        try {
            ArrayList<NewsItems.NewsItem> fromFile = (ArrayList<NewsItems.NewsItem>) Serializer.deserialize(stream.readUtf8());
            Log.d("sticky_notification_tag", "From file : " + fromFile);
            // The items are only used if the list is still empty, so a newer list set by putAll
            // during the read is not replaced by older file contents.
            if (fromFile != null && this.newsItems.isEmpty()) {
                putAll(fromFile, false);
                next(listener);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            // the file could not be opened
        } finally {
            try {
                stream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Because restore runs on a new thread, the listener handed to next is called from that thread
     * and not from the caller's.
     */
    public void restoreAsync(final NextItemListener<NewsItems.NewsItem> listener) {
        new Thread(new Runnable() {
            public void run() {
                restore(listener);
            }
        }).start();
    }
}
