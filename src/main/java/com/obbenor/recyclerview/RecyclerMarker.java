package com.obbenor.recyclerview;

/*
 * Marker interface.
 */
public interface RecyclerMarker {
}
