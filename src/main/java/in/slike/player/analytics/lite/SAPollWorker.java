/*
 * WorkManager worker that fetches the URL from its input data on a background executor, following
 * HTTP 301, 302 and 303 redirects and HTML refreshes marked by URL= across at most six responses.
 * The body of the last page read is returned under result with code 200. An empty URL fails with
 * 400, and any exception fails with 404.
 */
package in.slike.player.analytics.lite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.ResolvableFuture;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

/**
 * A worker which polls the server for time syncing. It follows redirects and
 * meta refreshes and returns the last page content as result.
 */
public class SAPollWorker extends ListenableWorker {

    /**
     * Stays null when the input data has no url key, which syncTime then reports as a bad url.
     */
    private String url = null;

    public SAPollWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data data = workerParams.getInputData();
        if (data != null) {
            url = data.getString("url");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public ListenableFuture<Result> startWork() {

        ResolvableFuture<Result> future = ResolvableFuture.create();
        // A new single-thread executor is created for each run.
        Executors.newSingleThreadExecutor().execute(() -> runSync(future));
        return future;
    }

    private Result syncTime(String param) {

        try {
            if (TextUtils.isEmpty(param)) {
                Data.Builder builder = new Data.Builder();
                builder.putString("error", "Bad url");
                builder.putInt("code", 400);
                return Result.failure(builder.build());
            }
            URL url = new URL(param);

            StringBuilder response = new StringBuilder();

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Redirects are followed by hand so each redirect's Set-Cookie header can be carried
            // to the next request.
            conn.setInstanceFollowRedirects(false);


            loop:
            for (int i = 0; i < 6; i++) {
                switch (conn.getResponseCode()) {
                    case 302:
                    case 301:
                    case 303:
                        String redirect = conn.getHeaderField("Location");
                        String cookies = conn.getHeaderField("Set-Cookie");
                        URL newUrl = new URL(redirect);
                        conn = (HttpURLConnection) newUrl.openConnection();
                        conn.setInstanceFollowRedirects(false);
                        // The cookie header comes only from the latest redirect; cookies are not
                        // gathered across redirects.
                        conn.setRequestProperty("Cookie", cookies);
                        break;
                    case HttpURLConnection.HTTP_OK:
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            if (inputLine != null) {
                                response.append(inputLine);
                            }
                        }
                        in.close();
                        // A body without URL= is final and ends the loop; a body with it is
                        // treated as a refresh, and the next pass fetches its target.
                        if (response.toString().contains("URL=")) {
                            String redUrl = "";
                            try {
                                // starts at the '=' which is stripped below
                                int s = response.indexOf("URL=") + 3;
                                int e = response.indexOf("\"", s);
                                // For content="0; URL='next'" the slice runs from the = to the
                                // closing double quote, giving ='next', and stripping the quotes
                                // and = leaves next.
                                redUrl = response.substring(s, e);
                                redUrl = redUrl.replaceAll("\"", "")
                                        .replaceAll("'", "")
                                        .replaceAll("=", "");
                                conn = (HttpURLConnection) new URL(redUrl).openConnection();
                                conn.setInstanceFollowRedirects(false);
                                // The body is cleared so only the refreshed page is kept. If
                                // parsing or opening fails, the body and connection stay as they
                                // were.
                                response = new StringBuilder();
                            } catch (Exception ignored) {
                            }

                        } else {
                            break loop;
                        }
                }
            }

            Data.Builder builder = new Data.Builder();
            builder.putString("result", response.toString());
            builder.putInt("code", HttpURLConnection.HTTP_OK);
            return Result.success(builder.build());

        } catch (Exception ignored) {
        }

        // Reached only when an exception was thrown above.
        Data.Builder builder = new Data.Builder();
        builder.putString("error", "Error while time syncing");
        builder.putInt("code", HttpURLConnection.HTTP_NOT_FOUND);
        return Result.failure(builder.build());
    }

    private void runSync(ResolvableFuture<Result> future) {

        Result result = syncTime(url);
        future.set(result);
    }
}
