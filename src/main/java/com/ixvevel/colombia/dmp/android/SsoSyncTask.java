/*
 * Sends one sync GET to the SSO sync URL on a background thread, carrying a fixed pid, the given
 * cid and the current time as query parameters and the value from Utils.getAAID as the _col_uuid
 * header. That value is read in the constructor, on the thread that creates the task. When Utils
 * reports no network nothing is sent, and a status outside 200-209 triggers one more identical
 * request whose result is not read.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

final class SsoSyncTask extends AsyncTask {

    private String cid;
    Context context;
    private String uuid;

    SsoSyncTask(Context context, String cid) {
        this.context = context;
        this.cid = cid;
        this.uuid = Utils.getAAID(context);
    }

    private Void runSync() {
        if (!Utils.checkNetworkAvailibility(this.context)) {
            return null;
        }
        // Null means opening failed before any request went out; a connection that failed later is
        // still returned, and reading its response code then throws into the catch below.
        HttpURLConnection connection = openSyncConnection(this.cid, this.uuid);
        if (connection != null) {
            try {
                // Retry once when the status is not in the 200-209 range
                if (connection.getResponseCode() / 10 != 20) {
                    // The check uses integer division: 204 / 10 is 20, so no retry; 404 / 10 is
                    // 40, so a second request is sent.
                    HttpURLConnection retryConnection = openSyncConnection(this.cid, this.uuid);
                    if (retryConnection != null) {
                        retryConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return runSync();
    }

    private HttpURLConnection openSyncConnection(String cid, String uuid) {
        HttpURLConnection connection = null;
        try {
            // The time parameter makes each request URL differ; the response code is read so the
            // request completes, and any exception is swallowed.
            connection = (HttpURLConnection) new URL(new Uri.Builder().encodedPath(Utils.getSsoSyncUrl()).appendQueryParameter("pid", "19844").appendQueryParameter("cid", cid).appendQueryParameter("time", String.valueOf(System.currentTimeMillis())).build().toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:2.1.0");
            connection.setRequestMethod("GET");
            connection.setRequestProperty("_col_uuid", uuid);
            connection.setUseCaches(false);
            connection.connect();
            connection.getResponseCode();
        } catch (Exception e) {
        }
        return connection;
    }

    private static String buildSyncUrl(String cid) {
        return new Uri.Builder().encodedPath(Utils.getSsoSyncUrl()).appendQueryParameter("pid", "19844").appendQueryParameter("cid", cid).appendQueryParameter("time", String.valueOf(System.currentTimeMillis())).build().toString();
    }
}
