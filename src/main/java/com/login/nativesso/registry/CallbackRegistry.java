/*
 * Process-wide name-to-listener map guarded by the class lock. A put under an existing name
 * replaces the old listener, and get returns null for an unknown name without removing anything,
 * so the handler has to call remove itself.
 */
package com.login.nativesso.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the listener of each pending request under a name until its response handler takes it.
 */
public class CallbackRegistry {

    private static final Map<String, Object> callbacks = new HashMap<>();

    public static synchronized void put(String name, Object callback) {
        callbacks.put(name, callback);
    }

    public static synchronized Object get(String name) {
        return callbacks.get(name);
    }

    public static synchronized void remove(String name) {
        callbacks.remove(name);
    }
}
