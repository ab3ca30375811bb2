/*
 * WorkManager worker that, on its own thread, sends pending analytics entries from the store to
 * the server in one POST. sendPending loads the unsent entries and hands them to sendBatch.
 * sendBatch joins one batch into newline-separated text and posts it; on an accepted reply it
 * marks those rows sent and deletes them. Entries beyond the batch limit wait for a later run.
 */
package in.slike.player.analytics.lite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.ResolvableFuture;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;
import in.slike.player.analytics.lite.utils.NetworkRequestManager;
import in.slike.player.analytics.lite.utils.Tuple;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A worker which sends the unsent analytics entries to the server in one batch.
 */
public class SASenderWorker extends ListenableWorker {

    /**
     * Fallback batch limit, used when reading maxBatchSize from the stream configuration throws.
     */
    static int maxBatch = 10;

    public SASenderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public ListenableFuture<Result> startWork() {
        ResolvableFuture<Result> future = ResolvableFuture.create();
        new Thread(() -> sendPending(future)).start();
        return future;
    }

    private Result sendBatch(Tuple<Long[], List<String>> unsent, AnalyticsStore store) {

        StringBuilder batchDat = new StringBuilder();

        // Each id is read from unsent.first at the same index as its entry in unsent.second, so
        // the two must line up and first must hold at least size ids.
        int size = unsent.second.size();
        int defMax = maxBatch;
        try {
            defMax = StreamManager.getInstance().getConfig().maxBatchSize;
        } catch (Exception ignored) {
        }

        // Only the first defMax entries go out; with 25 unsent and a limit of 10, entries 0
        // through 9 are sent and the rest stay for a later run.
        if (size > defMax) {
            size = defMax;
        }

        Long[] ids = new Long[size];
        String pauseUrl = "";

        for (int i = 0; i < size; i++) {
            ids[i] = unsent.first[i];
            String entry = unsent.second.get(i);
            // An entry may carry a base URL after ~~~~. Only the part before it is sent, and the
            // first base URL found serves the whole batch. For a~~~~U1, b~~~~U2 and c, the body is
            // a, b and c on separate lines, posted to U1.
            String[] parts = entry.split("~~~~");
            if (parts.length == 1) {
                entry = parts[0];
            } else {
                entry = parts[0];
                if (pauseUrl.isEmpty()) {
                    pauseUrl = parts[1];
                }
            }
            batchDat.append(entry).append("\n");
        }

        if (pauseUrl.isEmpty()) {
            // With no embedded base URL the AnalyticsUtils2 default is used; multistats is
            // appended either way.
            pauseUrl = AnalyticsUtils2.getBaseUrl();
        }
        try {
            if (StreamManager.verbose) {
                Log.d("SASENT", batchDat.toString());
            }
            // The whole batch, URL-encoded as UTF-8, travels as the single form parameter named
            // url.
            String batch = URLEncoder.encode(batchDat.toString(), "UTF-8");
            Map<String, String> params = new HashMap<>();
            params.put("url", batch);

            RequestFuture<String> future = RequestFuture.newFuture();
            // 1 is the POST request method
            StringRequest request = NetworkRequestManager.getInstance(getApplicationContext()).newStringRequestWithHeaders(
                    1, pauseUrl + "multistats",
                    future, future, params);

            NetworkRequestManager.getInstance(getApplicationContext()).addToRequestQueue(request);

            // Blocks this worker thread for up to ten seconds while waiting for the reply.
            String resp = future.get(10, TimeUnit.SECONDS);

            // An empty reply still marks and deletes the entries, so they are not resent, yet the
            // run reports failure with 204.
            if (TextUtils.isEmpty(resp)) {
                store.markSent(ids);
                store.deleteSent();
                Data.Builder builder = new Data.Builder();
                builder.putString("error", "Empty response");
                builder.putInt("errorCode", HttpURLConnection.HTTP_NO_CONTENT);
                return Result.failure(builder.build());
            }

            JSONObject global;
            try {
                global = new JSONObject(resp);
                JSONObject body = null;
                // A reply with an error key fails with 400 and leaves the entries unsent for a
                // later run.
                if (global.has("error")) {
                    Data.Builder builder = new Data.Builder();
                    builder.putString("error", "Error while receiving analytics from server.");
                    builder.putInt("errorCode", HttpURLConnection.HTTP_BAD_REQUEST);
                    return Result.failure(builder.build());
                }

                if (global.has("body")) {
                    body = global.optJSONObject("body");
                }

                if (body != null && body.has("ss")) {
                    body.optString("ss", "");
                }

                if (body != null && body.has("ts")) {
                    body.optString("ts", "");
                }

                if (body != null && body.has("interval")) {
                    body.optInt("interval", 30000);
                }

                // Entries are marked sent and removed only after the reply parses and has no error
                // key.
                store.markSent(ids);
                store.deleteSent();

            } catch (JSONException e) {
                Data.Builder builder = new Data.Builder();
                builder.putString("error", "Error while parsing json.");
                builder.putInt("errorCode", HttpURLConnection.HTTP_PARTIAL);
                return Result.failure(builder.build());
            }

            return Result.success();

        } catch (Exception e1) {
            // Any other failure, including the timeout, leaves the entries unsent for the next run
            // and reports 400.
            Data.Builder builder = new Data.Builder();
            builder.putString("error", e1.getMessage());
            builder.putInt("errorCode", HttpURLConnection.HTTP_BAD_REQUEST);
            return Result.failure(builder.build());
        }
    }

    private void sendPending(ResolvableFuture<Result> future) {

        AnalyticsStore store = new AnalyticsStore(getApplicationContext());

        Tuple<Long[], List<String>> unsent = store.getUnsentEntries();

        Result result;
        // An empty store is reported as a 400 failure rather than as success.
        if (unsent.second.isEmpty()) {
            Data.Builder builder = new Data.Builder();
            builder.putString("error", "Invalid input parameters");
            builder.putInt("errorCode", HttpURLConnection.HTTP_BAD_REQUEST);
            result = Result.failure(builder.build());
        } else {
            result = sendBatch(unsent, store);
        }
        future.set(result);
    }
}
