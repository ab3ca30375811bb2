/*
 * Converts one event detail model into its serialized byte-array form.
 */
package app.api.contracts;

import app.events.model.EventDetailModel;

public interface PayloadSerializer {
    byte[] serialize(EventDetailModel model);
}
