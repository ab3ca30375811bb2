/*
 * Gson deserializer for PaymentDetailsData that accepts both shapes of answer: a wrapped one,
 * where the fields sit in a "data" object, and a bare one with the fields at the top level.
 */
package com.bralatro.android.timesprimesdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;

import java.lang.reflect.Type;

/**
 * Reads the payment details out of the answer's "data" object (or the answer itself).
 */
public class PaymentDetailsDeserializer implements JsonDeserializer<PaymentDetailsData> {

    @Override
    public PaymentDetailsData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        // A "data" key holding null, a string or an array is not unwrapped; the top level is
        // mapped instead.
        if (object.has("data") && object.get("data").isJsonObject()) object = object.getAsJsonObject("data");
        // A plain Gson with no adapters maps the chosen object, which keeps this deserializer from
        // being called again for the same type.
        return new Gson().fromJson(object, PaymentDetailsData.class);
    }
}
