// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a parsed JSON value (string,
// number, boolean, map, list or null). v(json) parses, u() is the value as a map (empty if it is not one),
// j(default) the value as a string (default if it is not one); toString() is the JSON text.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue v(String json) throws JsonException {
        if (json == null || json.trim().isEmpty()) {
            return NULL;
        }
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    static JsonValue wrap(Object o) throws JSONException {
        if (o == null || o == JSONObject.NULL) {
            return NULL;
        }
        if (o instanceof JSONObject) {
            JSONObject obj = (JSONObject) o;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, wrap(obj.get(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (o instanceof JSONArray) {
            JSONArray arr = (JSONArray) o;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                list.add(wrap(arr.get(i)));
            }
            return new JsonValue(list);
        }
        return new JsonValue(o);
    }

    public String e() {
        return value instanceof String ? (String) value : null;
    }

    public JsonMap u() {
        return value instanceof JsonMap ? (JsonMap) value : new JsonMap(new LinkedHashMap<String, JsonValue>());
    }

    public String j(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(item);
            }
            return sb.append(']').toString();
        }
        return value.toString();
    }
}
