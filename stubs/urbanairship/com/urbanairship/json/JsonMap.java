// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a JSON object; i(key) is the
// value under a key (JsonValue.NULL when absent).
package com.urbanairship.json;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class JsonMap {
    private final Map<String, JsonValue> map;

    JsonMap(Map<String, JsonValue> map) {
        this.map = map;
    }

    public JsonValue i(String key) {
        JsonValue v = map.get(key);
        return v == null ? JsonValue.NULL : v;
    }

    public Map<String, JsonValue> getMap() {
        return Collections.unmodifiableMap(map);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, JsonValue> e : map.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(JSONObject.quote(e.getKey())).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
