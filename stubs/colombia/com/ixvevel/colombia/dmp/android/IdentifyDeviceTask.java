// Stand-in for the ad network's DMP core: sends the device's PCR (its advertising id and package) to the PCR
// address of the root config ("pcrUrl"); without one nothing is sent and the PCR counts as not done.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class IdentifyDeviceTask {
    private HttpURLConnection connection;

    boolean generatePCR(String uuid, Context context) throws Exception {
        String pcrUrl = DmpConfigManager.getString("pcrUrl");
        if (TextUtils.isEmpty(pcrUrl) || TextUtils.isEmpty(uuid) || !Utils.checkNetworkAvailibility(context)) {
            return false;
        }
        connection = (HttpURLConnection) new URL(pcrUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        JSONObject body = new JSONObject();
        body.put("uuid", uuid);
        body.put("client", Utils.getPackageName(context));
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return connection.getResponseCode() / 100 == 2;
    }

    void cleanResources() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
