/*
 * Serializes event models into byte arrays, appends them to the event queue, and emits the queue
 * size on the IntSubject when the size reaches a multiple of ten. NetworkInteractor treats that
 * emission as an upload request, and it uses getQueuedEvents, getQueueSize and removeQueuedEvents
 * to send and then trim the queue.
 */
package seldelix.event;

import app.api.contracts.EventQueue;
import app.api.contracts.PayloadSerializer;
import app.events.model.EventDetailModel;
import growth.state.IntSubject;
import com.seldelix.logging.GrxLogger;
import java.util.ArrayList;

public final class EventInQueueInteractor {
  private final EventQueue eventInQueueGateway;
  private final IntSubject eventNetworkCommunicator;
  private final PayloadSerializer byteArrayGateway;

  public EventInQueueInteractor(EventQueue eventInQueueGateway,
      IntSubject eventNetworkCommunicator, PayloadSerializer byteArrayGateway) {
    this.eventInQueueGateway = eventInQueueGateway;
    this.eventNetworkCommunicator = eventNetworkCommunicator;
    this.byteArrayGateway = byteArrayGateway;
  }

  // True on every tenth queued event.
  private boolean isBatchBoundary() {
    // The size is read after the add in saveEvent, so the event that brings the queue from 9 to 10
    // or from 19 to 20 triggers a signal.
    return getQueueSize() % 10 == 0;
  }

  public final ArrayList<byte[]> getQueuedEvents() {

    // NetworkInteractor uploads this list, then removes the acknowledged count through
    // removeQueuedEvents once the upload succeeds.
    return eventInQueueGateway.drain();
  }

  public final int getQueueSize() {

    return eventInQueueGateway.size();
  }

  public final void removeQueuedEvents(int number) {

    eventInQueueGateway.remove(number);
  }

  public final void saveEvent(EventDetailModel seldeLixEventDetailModel) {

    GrxLogger.log("SeldeLixEvent", "EventInQueueInteractor: saveEvent " + seldeLixEventDetailModel.toString());
    byte[] payload = byteArrayGateway.serialize(seldeLixEventDetailModel);
    eventInQueueGateway.add(payload);
    if (isBatchBoundary()) {
      // Emits the size read again after the add; a signal reaching NetworkInteractor while an
      // upload is running is kept as a follow-up request.
      eventNetworkCommunicator.getSubject().onNext(eventInQueueGateway.size());
    }
  }
}
