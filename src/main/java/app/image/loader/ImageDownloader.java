/*
 * Downloads a batch of images in parallel and reports once when the batch ends. Callers enqueue
 * callback and URL pairs, set a listener, then call startDownloads, which starts one DownloadTask
 * per pending callback. Each task fetches and decodes its image on a worker thread, hands the
 * result to its callback, then reports to onTaskFinished. That method counts down the pending map
 * and calls the listener once every image has succeeded or at the first failure, after which all
 * fields are cleared.
 */
package app.image.loader;

import ads.Network.HttpUtils;
import ads.tracking.StringUtil;
import ads.tracking.UrlBuilder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.Item;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

public class ImageDownloader {

    /**
     * Pending work keyed by callback, so enqueuing the same callback twice keeps only its last
     * URL; an entry leaves the map when its task succeeds.
     */
    public HashMap<ImageCallback, String> pendingCallbacks = new HashMap<>();
    /**
     * Item per URL, removed together with its callback on success and set to null by reset along
     * with the other fields.
     */
    public HashMap<String, Item> pendingItems = new HashMap<>();
    public OnAllDoneListener listener;

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable, so no new bitmap is made; any
     * other drawable is rendered into a new ARGB_8888 bitmap sized to its intrinsic width and
     * height.
     */
    public static Bitmap toBitmap(Drawable drawable) {

        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // Render the drawable into the new bitmap
        Canvas canvas = new Canvas(bitmap);
        // A drawable draws into its bounds, so they are set to cover the whole canvas before
        // drawing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Drops the listener and both maps so a finished batch reports only once; any onTaskFinished
     * call that arrives later returns at its null check.
     */
    private void reset() {
        listener = null;
        pendingCallbacks = null;
        pendingItems = null;
    }

    /**
     * Needs enqueue and setListener to have been called first: with no listener nothing starts and
     * the downloader is reset, and with nothing queued the listener is told false at once.
     */
    @TargetApi(11)
    public void startDownloads() {

        if (listener == null) {
            reset();
            return;
        }

        if (pendingCallbacks == null || pendingCallbacks.isEmpty()) {
            listener.onAllImageDownloadsFinish(false);
            reset();
            return;
        }

        Set<Entry<ImageCallback, String>> set = pendingCallbacks.entrySet();
        DownloadTask task;
        for (Entry<ImageCallback, String> entry : set) {
            task = new DownloadTask(entry.getKey(), entry.getValue(), this);
            Log.b("Col:aos:5.2.2",
                    "Downloading image from url: " + entry.getValue());

            // From Honeycomb on, executeOnExecutor with the thread pool lets the tasks run side by
            // side; older versions use execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                task.execute();
        }
    }

    /**
     * Ignores empty URLs and null callbacks, so the callback map never holds a null key.
     */
    public void enqueue(ImageCallback callback, String url, Item item) {
        if (!StringUtil.isEmpty(url) && callback != null) {
            pendingCallbacks.put(callback, url);
            pendingItems.put(url, item);
        }
    }

    /**
     * Success removes just this callback; failure clears everything, so one failed image ends the
     * whole batch. Example: with three queued, two successes leave one pending and nothing is
     * reported; the third brings the size to zero and the listener gets true. Had the second one
     * failed, both maps would empty and the listener would get false right away.
     */
    public synchronized void onTaskFinished(ImageCallback callback, String url,
                                            boolean successfullyReceived) {

        if (pendingCallbacks == null || !pendingCallbacks.containsKey(callback))
            return;

        if (successfullyReceived) {
            pendingCallbacks.remove(callback);
            if (pendingItems.containsKey(url))
                pendingItems.remove(url);
        } else {
            pendingCallbacks.clear();
            pendingItems.clear();
        }

        if (pendingCallbacks.size() == 0) {
            listener.onAllImageDownloadsFinish(successfullyReceived);
            Log.b("Col:aos:5.2.2", "Images downloading finished.");
            reset();
        }
    }

    public void setListener(OnAllDoneListener listener) {
        this.listener = listener;
    }

    public interface ImageCallback {
        void onReceiveImage(Bitmap bitmap);

        void onFail();
    }

    public interface OnAllDoneListener {
        void onAllImageDownloadsFinish(boolean successfullyReceived);
    }

    /**
     * Holds its callback and downloader through weak references, so onPostExecute reports only to
     * those still reachable.
     */
    class DownloadTask extends AsyncTask<Void, Void, Bitmap> {

        public WeakReference<ImageCallback> callbackRef;
        public WeakReference<ImageDownloader> managerRef;
        public String url;

        public DownloadTask(ImageCallback callback, String url, ImageDownloader manager) {
            managerRef = new WeakReference<>(manager);
            callbackRef = new WeakReference<>(callback);
            this.url = url;
        }

        @Override
        public Bitmap doInBackground(Void... params) {

            // A task cancelled before it starts skips the network entirely.
            if (isCancelled()) {
                return null;
            }

            // Turns off HTTP keep-alive on versions older than Froyo.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
                System.setProperty("http.keepAlive", "false");

            HttpURLConnection connection = null;
            try {
                Item item = pendingItems.get(url);
                url = UrlBuilder.build(url);
                connection = HttpUtils.openConnection(url);

                if (connection == null) {
                    if (connection != null)
                        connection.disconnect();
                    return null;
                }

                // Integer division keeps 200 to 209: 204/10 is 20, while 210/10 is 21 and 304/10
                // is 30, both treated as failure.
                int responseCode = connection.getResponseCode();
                // only status codes 200-209 are accepted
                if (responseCode / 10 == 20) {

                    InputStream inputStream = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    inputStream.close();
                    return bitmap;
                } else {
                    return null;
                }

            } catch (OutOfMemoryError oome) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch;
                // decoding a large image can raise it.
                android.util.Log.e("Col:aos:5.2.2", "OutOfMemoryError");
                return null;
            } catch (Exception e) {
                Log.b("Col:aos:5.2.2", "", e);
                return null;
            } finally {
                // Runs on every path, including the early returns, so each opened connection is
                // released.
                if (connection != null)
                    connection.disconnect();
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread; a null bitmap stands for every failure in doInBackground,
            // whether a bad status, an exception or a decode that yields null.
            ImageCallback callback = callbackRef.get();
            ImageDownloader manager = managerRef.get();
            if (bitmap == null) {
                if (callback != null)
                    callback.onFail();

                if (manager != null)
                    manager.onTaskFinished(callback, url, false);
            } else {
                if (callback != null)
                    callback.onReceiveImage(bitmap);

                if (manager != null)
                    manager.onTaskFinished(callback, url, true);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // Drops both references once the task is cancelled.
            callbackRef.clear();
            managerRef.clear();
        }
    }
}
