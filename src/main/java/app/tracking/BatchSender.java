/*
 * Buffers click and feed payload strings in two lists and posts each list as one request body a
 * few seconds after the first one is queued. queueClick and queueFeed add a payload on a
 * short-lived thread and schedule a delayed run. That run calls sendClicks and then sendFeeds.
 * Each of those moves its queue into a sent list, posts the batch, clears the sent list and
 * schedules again if payloads arrived in the meantime. Each queue list is also the lock for its
 * pair of lists, and a non-empty sent list marks a batch in flight.
 */
package app.tracking;

import ads.tracking.StringUtil;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Collects click and feed payloads and posts them in batches shortly after they are queued.
 */
public class BatchSender {
    public List<String> clickQueue = new ArrayList();
    public List<String> feedQueue = new ArrayList();
    public ScheduledExecutorService scheduler;
    /**
     * Non-empty only while a click batch is being posted; queueClick checks this and then skips
     * scheduling.
     */
    public List<String> sentClicks = new ArrayList();
    public List<String> sentFeeds = new ArrayList();

    private synchronized void clearList(List<String> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Posts json as the body to the URL url. Returns true only for status codes 200 to 209:
     * 204 / 10 == 20, but 210 / 10 == 21.
     */
    private boolean postJson(String json, String url) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "Col:aos:5.2.2");
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.write(json);
            outputStreamWriter.flush();
            httpURLConnection.connect();
            boolean success = httpURLConnection.getResponseCode() / 10 == 20;
            httpURLConnection.disconnect();
            return success;
        } catch (Exception e) {
            // Any exception, such as a timeout after 15 seconds, makes the post count as failed.
            e.printStackTrace();
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return false;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Errors that are not exceptions are rethrown once the connection is released.
            throw th;
        }
    }

    private void scheduleSend() {
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        // A scheduler that stop() shut down is replaced here, so queuing works again after stop.
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown() || this.scheduler.isTerminated()) {
            this.scheduler = Executors.newScheduledThreadPool(1);
        }
        // Every call adds another delayed run, even if one is already pending; a later run that
        // finds both queues empty posts nothing. Each run sends both kinds, so queuing a click
        // also flushes any pending feeds.
        this.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    BatchSender.this.sendClicks();
                    BatchSender.this.sendFeeds();
                } catch (Exception unused) {
                }
            }
        }, 3000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Clears under this object's monitor, while the send and queue methods lock the list objects;
     * a send already running keeps its local copy of the batch.
     */
    public synchronized void stop() {
        clearList(this.clickQueue);
        clearList(this.sentClicks);
        clearList(this.feedQueue);
        clearList(this.sentFeeds);
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    public void sendClicks() {
        ArrayList arrayList = new ArrayList();
        synchronized (this.clickQueue) {
            // Snapshot under the lock: a queue of [a, b] moves into sentClicks, the local copy
            // gets [a, b], and the queue ends up empty.
            this.sentClicks.addAll(this.clickQueue);
            arrayList.addAll(this.sentClicks);
            this.clickQueue.removeAll(this.sentClicks);
        }
        // The post runs outside the lock, so queueClick can append while it runs. The result of
        // postJson is not checked, so a failed batch is not queued again.
        if (!arrayList.isEmpty()) {
            // List.toString produces "[a, b]" without quoting, so the body is a JSON array only if
            // each payload is already JSON text.
            postJson(arrayList.toString(), "https://events.tracker.example/cde/mnotify.htm");
        }
        synchronized (this.clickQueue) {
            // Clearing sentClicks lets queueClick schedule again; payloads added during the post
            // go out in the run scheduled here.
            clearList(this.sentClicks);
            if (!this.clickQueue.isEmpty()) {
                scheduleSend();
            }
        }
    }

    public void sendFeeds() {
        ArrayList arrayList = new ArrayList();
        synchronized (this.feedQueue) {
            this.sentFeeds.addAll(this.feedQueue);
            arrayList.addAll(this.sentFeeds);
            this.feedQueue.removeAll(this.sentFeeds);
        }
        if (!arrayList.isEmpty()) {
            // JSONArray quotes each payload as a JSON string, unlike the click body.
            postJson(new JSONArray(arrayList).toString(), RequestHelper.getFeedUrl());
        }
        synchronized (this.feedQueue) {
            clearList(this.sentFeeds);
            if (!this.feedQueue.isEmpty()) {
                scheduleSend();
            }
        }
    }

    public void queueFeed(final String payload) {
        if (StringUtil.isEmpty(payload)) {
            return;
        }
        if (this.feedQueue == null) {
            this.feedQueue = new ArrayList();
        }
        if (this.sentFeeds == null) {
            this.sentFeeds = new ArrayList();
        }
        // Each payload gets its own thread, so the order in feedQueue follows thread scheduling,
        // not the order of calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BatchSender.this.feedQueue) {
                    try {
                        BatchSender.this.feedQueue.add(payload);
                        // After the add the size is always above zero. Scheduling is skipped only
                        // while sentFeeds holds a batch in flight, because its sender schedules
                        // again when it finishes.
                        if (BatchSender.this.feedQueue.size() > 0 && BatchSender.this.sentFeeds.isEmpty()) {
                            BatchSender.this.scheduleSend();
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }).start();
    }

    /**
     * Works like queueFeed, but uses the click lists and their lock.
     */
    public void queueClick(final String payload) {
        if (StringUtil.isEmpty(payload)) {
            return;
        }
        if (this.clickQueue == null) {
            this.clickQueue = new ArrayList();
        }
        if (this.sentClicks == null) {
            this.sentClicks = new ArrayList();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BatchSender.this.clickQueue) {
                    try {
                        BatchSender.this.clickQueue.add(payload);
                        if (BatchSender.this.clickQueue.size() > 0 && BatchSender.this.sentClicks.isEmpty()) {
                            BatchSender.this.scheduleSend();
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }).start();
    }
}
