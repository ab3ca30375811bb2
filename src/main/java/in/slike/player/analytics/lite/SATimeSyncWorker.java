/*
 * A WorkManager worker that fetches a server timestamp over HTTP from one server, picked at random
 * from its input or from built-in defaults. It follows HTTP and in-page redirects by hand and
 * parses the body as a long. From the read timing it derives an offset and stores it as latency.
 * Server time and latency go into preferences and are also returned as output Data. startWork runs
 * the sync on a background thread and completes the returned future when the sync is done.
 */
package in.slike.player.analytics.lite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import androidx.concurrent.futures.ResolvableFuture;
import in.slike.player.analytics.lite.utils.AnalyticsUtils2;
import in.slike.player.analytics.lite.utils.PrefsUtils;

public class SATimeSyncWorker extends ListenableWorker {
    private String [] servers;

    /**
     * Server URLs come from the input array "tuarr". When that array is absent, the two built-in
     * endpoints are used, so servers is never null after construction.
     */
    public SATimeSyncWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        boolean hasCreds = false;

        Data tuinput = workerParams.getInputData();
        if(tuinput!=null && (servers = tuinput.getStringArray("tuarr"))!=null) hasCreds = true;

        if(!hasCreds )
         servers = new String[]{"https://livelogs.timesync.example/time","http://livelogs.timesync.example/time"};


    }

   private ListenableWorker.Result syncTime(String timeUrl){
        URL url;
        long serverTimeOffset = 0;
        long serverTime = 0;
        String timeString;
        long latency = 0;

        try {
            url = new URL(timeUrl);

            // read from the URL
            StringBuilder builder = new StringBuilder();
            long sTime = 0;
            long eTime = 0;
            int count = 1;
            // Automatic redirects are turned off here and on every later connection, so each
            // redirect goes through the loop below and counts toward its pass limit.
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setInstanceFollowRedirects(false);
            // count starts at 1 and is checked at the end of each pass, so the loop runs at most
            // six passes. Any status other than 200 or a redirect repeats with the same connection
            // until that cap.
            while (true) {
                int status = con.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    BufferedReader bi = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String line;
                    // The timestamps bracket only the body read, not connecting, and are used
                    // below to derive offset and latency.
                    sTime = System.currentTimeMillis();
                    while ((line = bi.readLine()) != null) {
                        if (line != null) builder.append(line);
                    }
                    eTime = System.currentTimeMillis();
                    bi.close();
                    if (builder.toString().contains("URL=")) {
                        try {
                            final int URL_TAG_LENGTH = 3;
                            int start = builder.indexOf("URL=") + URL_TAG_LENGTH;
                            int end = builder.indexOf("\"", start);
                            String redirectTo = builder.substring(start, end)
                                    .replaceAll("\"", "")
                                    .replaceAll("'", "")
                                    .replaceAll("=", "");
                            URL redirectUrl = new URL(redirectTo);
                            con = (HttpURLConnection) redirectUrl.openConnection();
                            con.setInstanceFollowRedirects(false);
                            builder = new StringBuilder();
                        } catch (Exception e) {
                            // malformed redirect page: keep polling the current connection
                        }
                    } else {
                        // plain body holds the server time
                        break;
                    }
                } else if (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER) {
                    // get redirect url from "location" header field
                    String newUrl = con.getHeaderField("Location");

                    // get the cookie if need, for login
                    String cookies = con.getHeaderField("Set-Cookie");

                    // The cookie from the redirect response is sent to the new location.
                    con = (HttpURLConnection) new URL(newUrl).openConnection();
                    con.setInstanceFollowRedirects(false);
                    con.setRequestProperty("Cookie", cookies);
                }
                if (count++ > 5) {
                    break;
                }
            }

            try {
                timeString = builder.toString();
                serverTime = Long.parseLong(timeString);
                // For example, server time 1000, sTime 400, eTime 450 and click 452 give an offset
                // of 600 and a latency of 598.
                serverTimeOffset = serverTime - sTime;
                long click = System.currentTimeMillis();
                latency = serverTimeOffset - (click - eTime);
                PrefsUtils.saveLongPreference(getApplicationContext(),
                        "satimesyncservertime", serverTime);
                PrefsUtils.saveLongPreference(getApplicationContext(),
                        "satimesynclatency", latency);

                if(StreamManager.verbose)
                Log.d("SASENT", "s: "+serverTime+"l:"+System.currentTimeMillis()+" server: " + latency + " : latency: " + serverTime);
            } catch (Exception e) {
                // a non-numeric response leaves server time and latency at 0
            }

            Data data;
            try {
                Data.Builder dataBuilder = new Data.Builder();
                dataBuilder.putLong("latency", latency);
                dataBuilder.putLong("servertime", serverTime);
                data = dataBuilder.build();
                // Success is returned even when parsing failed, with both values left at 0.
                return ListenableWorker.Result.success(data);
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }

        // Reached when a URL, the connection or the read throws. errorCode 404 is reported
        // whatever the actual cause.
        Data data;
       Data.Builder dataBuilder1 = new Data.Builder();
        dataBuilder1.putString("error", "Error while time syncing");
        dataBuilder1.putInt("errorCode", 404);
        data = dataBuilder1.build();
        return ListenableWorker.Result.failure(data);
    }



    private void runSync(ResolvableFuture<Result> future){
        String finalServer;
            // An empty server list fails at once with no output data. Otherwise one index is drawn
            // from randomInt with bounds 0 and length-1, and only that server is tried.
            switch (servers.length){
                case 0:
                    future.set(ListenableWorker.Result.failure());
                    return;
                default:
                    finalServer =  servers [AnalyticsUtils2.randomInt(0, servers.length-1)];
            }

        final ListenableWorker.Result result = syncTime(finalServer);

        future.set(result);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public ListenableFuture<ListenableWorker.Result> startWork() {
          ResolvableFuture<Result> future = ResolvableFuture.create();
        // Each call creates a new single-thread executor and returns the future at once. runSync
        // sets the result from that thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            runSync(future);
        });
        return future;
    }
}
