package app.api.contracts;

import java.util.ArrayList;

import app.model.detail.NetworkResponse;
import app.subject.b_2;

/**
 * Takes every serialized event in one list; the result is a NetworkResponse.
 */
public interface BatchUploader {
    b_2<NetworkResponse> upload(ArrayList<byte[]> serializedEvents);
}
