/*
 * Holds byte-array payloads: count, append, remove by position, take all as a list.
 */
package app.api.contracts;

import java.util.ArrayList;

public interface EventQueue {
    int size();

    void add(byte[] payload);

    void remove(int position);

    ArrayList<byte[]> drain();
}
