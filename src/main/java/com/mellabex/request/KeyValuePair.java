/*
 * Immutable pair of two strings created through of(). BaseActivity reads getFirst as an address
 * and getSecond as a city name.
 */
package com.mellabex.request;

public class KeyValuePair{

    public static KeyValuePair of(final String key, final String value){
        return new KeyValuePair(key, value);
    }

    private final String first;
    private final String second;

    private KeyValuePair(final String first, final String second){
        this.first = first;
        this.second = second;
    }

    public String getFirst(){
        return first;
    }

    public String getSecond(){
        return second;
    }
}
