/*
 * Generic holder whose constructor takes an item but stores nothing.
 */
package com.sybezo.reader.app.features.personalisehome;

public class SectionAdpaterParams<T> {
    public SectionAdpaterParams(T item) {
    }
}
