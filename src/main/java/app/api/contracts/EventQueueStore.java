/*
 * Same operations as EventQueue over raw byte-array payloads, declared as a separate type.
 */
package app.api.contracts;

import java.util.ArrayList;

public interface EventQueueStore {
    int size();

    void add(byte[] payload);

    void remove(int position);

    ArrayList<byte[]> drain();
}
