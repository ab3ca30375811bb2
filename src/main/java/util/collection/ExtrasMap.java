package util.collection;

import java.util.HashMap;

/**
 * Map of the extras that screens hand to each other through ShowPageExtraManager (too large for an
 * Intent).
 */
public class ExtrasMap<K, V> extends HashMap<K, V> {
}
