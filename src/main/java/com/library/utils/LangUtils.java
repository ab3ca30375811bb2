package com.library.utils;

/**
 * A simple library of methods for writing functions that takes objects as arguments,
 * like hashCode and equals methods.
 */
public final class LangUtils {

    /**
     * A Private Constructor to ensure we cannot create the Util instance.
     * We want the methods to be static to avoid unnecessary calls to constructor
     */
    private LangUtils(){

    }

    /**
     * Start chained hashCode calls from HASH_SEED and feed each result back in as the next seed.
     */
    public static final int HASH_SEED = 17;
    public static final int HASH_OFFSET = 37;

    public static int hashCode(final int seed, final int hashCode) {
        // The product may overflow int and wrap around, which is harmless for hashing; for example
        // seed 17 and hashCode 5 give 17*37+5 = 634.
        return seed * HASH_OFFSET + hashCode;
    }

    public static int hashCode(final int seed,final Object o) {
        // A null counts as 0, the same as an object whose hash is 0.
        return hashCode(seed, o != null ? o.hashCode() : 0);
    }

    public static int hashCode(final int seed, boolean b) {
        return hashCode(seed, b ? 1 : 0);
    }


    public static boolean equals(final Object o1, final Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * Two null arrays are equal, and a null never equals a non-null array; elements are compared
     * shallowly with the null-safe equals above.
     */
    public static boolean equals(final Object o1[], final Object o2[]) {
        if(o1 == null) {
            return o2 == null;
        }else{
            if(o2 == null || o1.length != o2.length){
                return false;
            }else{
                for(int i = 0; i < o1.length; i++) {
                    if (!equals(o1[i], o2[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
    }
}
