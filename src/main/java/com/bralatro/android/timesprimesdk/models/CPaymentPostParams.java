/*
 * Turns a payment params object into a URL-encoded form body for one payment method and wraps it
 * in a PostData. Gson serializes the params to a JSON tree. FIELDS copies each present, non-empty
 * value under its form name, in table order. REQUIRED is then checked against the finished form,
 * after which pg and, optionally, device_type are appended. The result is code 0 with the body,
 * 5001 naming the first missing mandatory field, or 5002 with the encoding exception text.
 */
package com.bralatro.android.timesprimesdk.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the form body that is posted to PayU from the payment params, for one payment method
 * (e.g. "NB"). Key, transaction id, amount and hash are required; without one the PostData carries
 * a non-zero code and the missing field.
 */
public class CPaymentPostParams {

    /** Param field names and the names PayU's form takes. */
    private static final String[][] FIELDS = {
            {"key", "key"}, {"txnId", "txnid"}, {"amount", "amount"}, {"productInfo", "productinfo"},
            {"firstName", "firstname"}, {"lastName", "lastname"}, {"email", "email"}, {"phone", "phone"},
            {"surl", "surl"}, {"furl", "furl"}, {"hash", "hash"}, {"udf1", "udf1"}, {"udf2", "udf2"},
            {"udf3", "udf3"}, {"udf4", "udf4"}, {"udf5", "udf5"}, {"bankcode", "bankcode"},
            {"cardNumber", "ccnum"}, {"nameOnCard", "ccname"}, {"cvv", "ccvv"}, {"expiryMonth", "ccexpmon"},
            {"expiryYear", "ccexpyr"}, {"cardToken", "store_card_token"}, {"userCredentials", "user_credentials"},
            {"vpa", "vpa"}, {"offerKey", "offer_key"}, {"si", "si"}
    };
    /**
     * These are form-side names, so the check runs after renaming. Their order decides which
     * absent field is reported: with txnId and hash both empty, the message names txnid.
     */
    private static final String[] REQUIRED = {"key", "txnid", "amount", "hash"};

    private final PayUPaymentParams params;
    private final String paymentMethod;

    public CPaymentPostParams(Context context, PayUPaymentParams params, String paymentMethod) {
        this.params = params;
        this.paymentMethod = paymentMethod;
    }

    /** withDeviceType adds device_type=1 (the Android SDK device type) to the form. */
    public PostData getPaymentPostParams(boolean withDeviceType) {
        PostData postData = new PostData();
        // Reading through the JSON tree means only fields that Gson serializes are seen. A null
        // field is left out of the tree, which is why get() below can return null.
        JsonObject json = new Gson().toJsonTree(params).getAsJsonObject();
        // LinkedHashMap keeps the FIELDS order in the body, with pg and device_type always last.
        Map<String, String> form = new LinkedHashMap<>();
        for (String[] field : FIELDS) {
            JsonElement value = json.get(field[0]);
            // An empty string counts as absent, so an empty amount fails the REQUIRED check
            // exactly as a null one does.
            if (value != null && !value.isJsonNull() && !TextUtils.isEmpty(value.getAsString())) {
                form.put(field[1], value.getAsString());
            }
        }
        for (String required : REQUIRED) {
            if (!form.containsKey(required)) {
                postData.setCode(5001);
                postData.setStatus("ERROR");
                postData.setResult("Mandatory param " + required + " is missing");
                return postData;
            }
        }
        // pg is added after the mandatory check, so it never affects which field is reported
        // missing.
        form.put("pg", paymentMethod);
        if (withDeviceType) form.put("device_type", "1");
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                // The separator goes only between pairs, so the body never starts or ends with
                // '&'.
                if (body.length() > 0) body.append('&');
                // Keys are written as they stand; only values are encoded, as UTF-8 with spaces
                // turned into '+'. A productinfo of "Gold plan" becomes productinfo=Gold+plan.
                body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            postData.setCode(5002);
            postData.setStatus("ERROR");
            postData.setResult(e.toString());
            return postData;
        }
        postData.setCode(0);
        postData.setStatus("SUCCESS");
        postData.setResult(body.toString());
        return postData;
    }
}
