/*
 * Downloads a batch of creative files on an AsyncTask background thread and reports one boolean to
 * the callback on the main thread. Each map entry's value is the URL, and its key is the name
 * passed to UrlBuilder.saveStream together with the validate flag. Entries with empty URLs are
 * skipped. The first failure of any kind ends the whole batch with false.
 */
package ads.tracking;

import ads.Network.HttpUtils;
import app.media.cache.UrlBuilder;

import android.os.AsyncTask;

import com.ixvevel.colombia.android.internal.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class CreativeDownloader extends AsyncTask<Void, Void, Boolean> {
    public final Callback callback;
    public final boolean validate;
    public HashMap<String, String> urls;

    public CreativeDownloader(boolean validate, HashMap<String, String> urls, Callback callback) {
        this.callback = callback;
        this.urls = urls;
        this.validate = validate;
    }

    @Override
    public Boolean doInBackground(Void... voids) {

        // A null or empty map reports false without opening any connection.
        if (urls == null || urls.size() == 0) {
            return false;
        }

        boolean downloaded = false;
        HttpURLConnection conn = null;
        BufferedInputStream in = null;
        String path = null;

        for (Map.Entry<String, String> entry : urls.entrySet()) {
            String urlString = entry.getValue();
            try {
                if (StringUtil.isEmpty(urlString)) {
                    continue;
                }
                conn = HttpUtils.openConnection(urlString);
                if (conn == null) {
                    return false;
                }
                // only 20x responses below 25 MB are saved
                if ((conn.getResponseCode() / 10) == 20
                        && conn.getContentLength() < (25 * 1024 * 1024)) {
                    try {
                        in = new BufferedInputStream(
                                conn.getInputStream());
                        path = UrlBuilder.saveStream(validate, entry.getKey(), in);
                        downloaded = !StringUtil.isEmpty(path);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                        // An empty path from saveStream counts as a failure and stops the batch;
                        // this return runs after the stream is closed.
                        if (StringUtil.isEmpty(path)) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } catch (IOException e) {
                return false;
            } catch (Throwable e) {
                Log.b("", "Failed to download : " + e.getMessage());
                return false;
            } finally {
                // Runs on every exit, including the early returns, so each opened connection is
                // disconnected.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // True only if no entry failed and at least one was saved; a map whose URLs are all empty
        // gives false.
        return downloaded;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    @Override
    public void onCancelled() {
        onPostExecute(false);
    }

    public interface Callback {
        void onResult(boolean downloaded);
    }
}
