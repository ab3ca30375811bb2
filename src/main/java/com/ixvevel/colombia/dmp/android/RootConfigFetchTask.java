/*
 * Fetches the root configuration JSON in the background and stores it through DmpConfigManager. If
 * the stored config has not expired, it only calls resetConfig. Otherwise it downloads from the
 * URL given by Utils.getRootConfigUrl, saves the parsed JSON, stamps configTs in seconds, and then
 * calls resetConfig. doInBackground is the entry point, so AsyncTask runs this off the main
 * thread.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

final class RootConfigFetchTask extends AsyncTask {
  Context context;
  URL configUrl;

  RootConfigFetchTask(Context context) {
    this.context = context;
  }

  /**
   * Returns null on every path; its effects are the saved preferences and config.
   */
  private Void fetchConfig() {
    if (!Utils.isRootConfigExpired(this.context)) {
      DmpConfigManager.resetConfig(this.context);

      return null;
    }

    try {
      this.configUrl = new URL(Utils.getRootConfigUrl(this.context));
    } catch (MalformedURLException ex) {
      // Left unset; handled by the null check below
    }

    // A malformed URL leaves configUrl null, which ends the fetch without updating configTs or
    // calling resetConfig.
    if (this.configUrl == null) {
      return null;
    }

    HttpURLConnection urlConnection = null;
    String response;

    try {
      urlConnection = (HttpURLConnection) this.configUrl.openConnection();
      // Connecting and reading each wait at most 10000 ms; a timeout throws into the catch below.
      urlConnection.setConnectTimeout(10000);
      urlConnection.setReadTimeout(10000);

      urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:" + "2.1.0");
      urlConnection.setUseCaches(false);
      urlConnection.setDoInput(true);
      urlConnection.connect();

      InputStream dataStream = urlConnection.getInputStream();
      // Reads with an 8-character buffer and appends a newline after each line, so the text keeps
      // the server's content apart from its original line endings.
      BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(dataStream, "UTF-8"), 8);
      StringBuilder responseData = new StringBuilder();
      String readLine;

      while ((readLine = responseStreamReader.readLine()) != null) {
        responseData.append(readLine).append("\n");
      }

      response = responseData.toString();
      dataStream.close();

      // An empty body still stamps configTs in seconds (1234567 ms becomes 1234), but it returns
      // before resetConfig is called.
      if (TextUtils.isEmpty(response)) {
        Utils.setPreferences(this.context, "ColombiaDMPPref", "configTs", System.currentTimeMillis() / 1000);

        return null;
      }

      JSONObject configJson = new JSONObject(response);
      DmpConfigManager.saveConfig(this.context, configJson);
      // Stamped only after saveConfig succeeds; a JSON parse error skips both.
      Utils.setPreferences(this.context, "ColombiaDMPPref", "configTs", System.currentTimeMillis() / 1000);
    } catch (Exception e) {
      // Ignored; the config is reset below once the connection is released
    } finally {
      // Release the connection whenever one was opened
      if (urlConnection != null) {
        try {
          // Asking for the input stream again lets it be closed even when reading threw before
          // dataStream.close ran.
          InputStream in = urlConnection.getInputStream();

          if (in != null) {
            in.close();
          }
        } catch (Exception ex) {
          // Ignored
        }

        urlConnection.disconnect();
      }
    }

    // Runs after a parsed response as well as after a failure
    DmpConfigManager.resetConfig(this.context);

    return null;
  }

  /**
   * The parameters are ignored; all input comes from the context given at construction.
   */
  @Override
  protected final Object doInBackground(Object[] params) {
    return fetchConfig();
  }
}
