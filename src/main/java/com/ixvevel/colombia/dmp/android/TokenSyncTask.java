/*
 * Posts the given token to the token sync URL on a background thread as a JSON body holding the
 * value from Utils.getAAID, the token and the app's package name. openTokenConnection opens the
 * connection and writes the body; postToken only checks the network first and, when the status is
 * outside 200-209, opens and sends a second identical request without reading its result.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class TokenSyncTask extends AsyncTask {
    Context context;
    private String token;

    TokenSyncTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    private Void postToken() {
        if (!Utils.checkNetworkAvailibility(this.context)) {
            return null;
        }
        // Null means the URL or connection could not be created; otherwise the request has already
        // been sent and its status is read below, with failures landing in the catch.
        HttpURLConnection connection = openTokenConnection(this.token);
        if (connection != null) {
            try {
                // Retry once when the status is not in the 200-209 range
                if (connection.getResponseCode() / 10 != 20) {
                    HttpURLConnection retryConnection = openTokenConnection(this.token);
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

    private static String buildTokenUrl() {
        return new Uri.Builder().encodedPath(Utils.getTokenSyncUrl()).build().toString();
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return postToken();
    }

    private HttpURLConnection openTokenConnection(String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(new Uri.Builder().encodedPath(Utils.getTokenSyncUrl()).build().toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:2.1.0");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            // Output must be enabled before connect so the JSON body can be written on this
            // connection once it is open.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.connect();
            // The uuid is read here on the background thread at each attempt, unlike SsoSyncTask,
            // which reads it in its constructor.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", Utils.getAAID(context));
            jsonObject.put("token", token);
            jsonObject.put("client", Utils.getPackageName(context));
            DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
            stream.writeBytes(jsonObject.toString());
            stream.flush();
            stream.close();
            // Reading the status finishes the exchange; any exception above is swallowed and the
            // connection built so far is still returned.
            connection.getResponseCode();
        } catch (Exception e) {
        }
        return connection;
    }

}
