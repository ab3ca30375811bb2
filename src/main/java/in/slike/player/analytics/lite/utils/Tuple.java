/*
 * Holds two values in public final fields; of() builds one with its type arguments inferred from
 * the values.
 */
package in.slike.player.analytics.lite.utils;

import java.io.Serializable;

/**
 * An immutable pair. It is serialized with the config's ad tag sets, so its parts should be too.
 */
public final class Tuple<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Tuple<A, B> of(A first, B second) {
        return new Tuple<>(first, second);
    }
}
