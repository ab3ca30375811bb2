// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry). There is no payment service here:
// every payment ends unpaid, with onPaymentFailure() on the main thread and a response in PayU's form (a failed status with
// the payment's own transaction id and amount, as posted to the payment page).
package com.payu.custombrowser;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.payu.custombrowser.bean.CustomBrowserConfig;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, final PayUCustomBrowserCallback callback) {
        Uri form = Uri.parse("?" + callback.getPostData());
        Map<String, String> response = new LinkedHashMap<>();
        response.put("status", "failure");
        response.put("txnid", form.getQueryParameter("txnid"));
        response.put("amount", form.getQueryParameter("amount"));
        final String payuResponse = new JSONObject(response).toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentFailure(payuResponse, "");
            }
        });
    }
}
