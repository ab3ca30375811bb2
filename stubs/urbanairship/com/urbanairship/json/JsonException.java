// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a JSON parse error.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
