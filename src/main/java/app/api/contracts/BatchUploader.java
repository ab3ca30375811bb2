/*
 * Sends serialized event payloads as one batch and emits the network response.
 */
package app.api.contracts;

import java.util.ArrayList;

import app.model.detail.NetworkResponse;
import io.reactivex.Observable;

public interface BatchUploader {
    Observable<NetworkResponse> upload(ArrayList<byte[]> serializedEvents);
}
