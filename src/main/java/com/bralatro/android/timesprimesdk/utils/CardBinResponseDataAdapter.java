/*
 * Unwraps a card BIN answer for Gson. When the top-level object holds a "data" object, that inner
 * object is mapped to CardBinResponseData; otherwise the top level itself is mapped.
 */
package com.bralatro.android.timesprimesdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bralatro.android.timesprimesdk.models.CardBinResponseData;

import java.lang.reflect.Type;

/**
 * Reads the card BIN answer, whose fields may come inside "data" or at the top.
 */
public class CardBinResponseDataAdapter implements JsonDeserializer<CardBinResponseData> {

    @Override
    public CardBinResponseData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Throws Gson's IllegalStateException when the answer is not a JSON object.
        JsonObject object = json.getAsJsonObject();
        if (object.has("data") && object.get("data").isJsonObject()) object = object.getAsJsonObject("data");
        // A fresh Gson with no adapters does the mapping, so the call does not come back into this
        // adapter.
        return new Gson().fromJson(object, CardBinResponseData.class);
    }
}
