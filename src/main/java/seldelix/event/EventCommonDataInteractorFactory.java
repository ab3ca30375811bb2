/*
 * Dagger factory that produces EventDetailsBuilder instances from providers of the user-id
 * interactor, session manager, profile source, timed identifier and common data collector. create
 * only stores the providers, and get resolves each one once per call and passes the results to
 * newInstance.
 */
package seldelix.event;

import app.api.contracts.ProfileSource;
import app.api.contracts.TimedIdentifier;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Although the class is named for an interactor, its product type is EventDetailsBuilder, which
 * SeldeLixBaseEventInteractor uses to build event models.
 */
public final class EventCommonDataInteractorFactory implements Factory<EventDetailsBuilder> {
  private final Provider<UserIdInteractor> userIdInteractorProvider;

  private final Provider<SessionManager> sessionInteractorProvider;

  private final Provider<ProfileSource> platformInformationGatewayProvider;

  private final Provider<TimedIdentifier> randomUniqueIdGatewayProvider;

  private final Provider<CommonDataCollector> commonDataCollectorProvider;

  public EventCommonDataInteractorFactory(
      Provider<UserIdInteractor> userIdInteractorProvider,
      Provider<SessionManager> sessionInteractorProvider,
      Provider<ProfileSource> platformInformationGatewayProvider,
      Provider<TimedIdentifier> randomUniqueIdGatewayProvider,
      Provider<CommonDataCollector> commonDataCollectorProvider) {
    this.userIdInteractorProvider = userIdInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.platformInformationGatewayProvider = platformInformationGatewayProvider;
    this.randomUniqueIdGatewayProvider = randomUniqueIdGatewayProvider;
    this.commonDataCollectorProvider = commonDataCollectorProvider;
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get.
   */
  public static EventCommonDataInteractorFactory create(
      Provider<UserIdInteractor> userIdInteractorProvider,
      Provider<SessionManager> sessionInteractorProvider,
      Provider<ProfileSource> platformInformationGatewayProvider,
      Provider<TimedIdentifier> randomUniqueIdGatewayProvider,
      Provider<CommonDataCollector> commonDataCollectorProvider) {
    return new EventCommonDataInteractorFactory(userIdInteractorProvider, sessionInteractorProvider, platformInformationGatewayProvider, randomUniqueIdGatewayProvider, commonDataCollectorProvider);
  }

  /**
   * Builds the builder directly from already resolved dependencies, in constructor parameter
   * order.
   */
  public static EventDetailsBuilder newInstance(
      UserIdInteractor userIdInteractor,
      SessionManager sessionInteractor,
      ProfileSource platformInformationGateway,
      TimedIdentifier randomUniqueIdGateway,
      CommonDataCollector commonDataCollector) {
    return new EventDetailsBuilder(userIdInteractor, sessionInteractor, platformInformationGateway, randomUniqueIdGateway, commonDataCollector);
  }

  @Override
  public EventDetailsBuilder get() {
    // Each call resolves commonDataCollectorProvider too, so when that provider is the unscoped
    // CommonDataCollectorFactory, each builder gets its own collector and subscriptions.
    return newInstance(userIdInteractorProvider.get(), sessionInteractorProvider.get(), platformInformationGatewayProvider.get(), randomUniqueIdGatewayProvider.get(), commonDataCollectorProvider.get());
  }
}
