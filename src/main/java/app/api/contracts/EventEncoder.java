/*
 * Encodes a keyed user profile to bytes, and groups serialized event payloads into lists of
 * project events.
 */
package app.api.contracts;

import java.util.ArrayList;
import java.util.List;

import app.events.model.ProjectEvent;
import app.events.model.UserProfile;

public interface EventEncoder {

    byte[] encodeProfile(UserProfile userProfile, String key);

    List<List<ProjectEvent>> encodeBatches(ArrayList<byte[]> serializedEvents);
}
