/*
 * Dagger factory that builds EventInQueueInteractor instances from providers of the event queue,
 * the IntSubject and the payload serializer. create only stores the providers, and get resolves
 * each one on every call and passes the results to newInstance.
 */
package seldelix.event;

import app.api.contracts.EventQueue;
import app.api.contracts.PayloadSerializer;
import dagger.internal.Factory;
import growth.state.IntSubject;
import javax.inject.Provider;

/**
 * Each get call yields a new interactor, but the queue and IntSubject it receives depend on how
 * those providers are scoped.
 */
public final class EventInQueueInteractorFactory implements Factory<EventInQueueInteractor> {
  private final Provider<EventQueue> eventInQueueGatewayProvider;

  private final Provider<IntSubject> eventNetworkCommunicatorProvider;

  private final Provider<PayloadSerializer> byteArrayGatewayProvider;

  public EventInQueueInteractorFactory(
      Provider<EventQueue> eventInQueueGatewayProvider,
      Provider<IntSubject> eventNetworkCommunicatorProvider,
      Provider<PayloadSerializer> byteArrayGatewayProvider) {
    this.eventInQueueGatewayProvider = eventInQueueGatewayProvider;
    this.eventNetworkCommunicatorProvider = eventNetworkCommunicatorProvider;
    this.byteArrayGatewayProvider = byteArrayGatewayProvider;
  }

  /**
   * Static entry point that only stores the three providers; none is called here.
   */
  public static EventInQueueInteractorFactory create(
      Provider<EventQueue> eventInQueueGatewayProvider,
      Provider<IntSubject> eventNetworkCommunicatorProvider,
      Provider<PayloadSerializer> byteArrayGatewayProvider) {
    return new EventInQueueInteractorFactory(eventInQueueGatewayProvider, eventNetworkCommunicatorProvider, byteArrayGatewayProvider);
  }

  /**
   * Builds the interactor directly from resolved dependencies, in constructor parameter order:
   * queue, subject, serializer.
   */
  public static EventInQueueInteractor newInstance(EventQueue eventInQueueGateway,
      IntSubject eventNetworkCommunicator, PayloadSerializer byteArrayGateway) {
    return new EventInQueueInteractor(eventInQueueGateway, eventNetworkCommunicator, byteArrayGateway);
  }

  @Override
  public EventInQueueInteractor get() {
    // Resolves all three providers on each call, so an interactor always gets the instances
    // current at that moment.
    return newInstance(eventInQueueGatewayProvider.get(), eventNetworkCommunicatorProvider.get(), byteArrayGatewayProvider.get());
  }
}
