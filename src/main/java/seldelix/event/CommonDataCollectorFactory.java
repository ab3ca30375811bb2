/*
 * Dagger factory that builds CommonDataCollector instances from five providers. create only wraps
 * the providers, and nothing is resolved until get, which calls each provider once per call and
 * passes the results to newInstance. The collector's constructor starts its subscriptions, so
 * every get call begins a fresh collection with its own map.
 */
package seldelix.event;

import app.api.contracts.AdvertisementIdProvider;
import app.api.contracts.DeviceIdSource;
import app.api.contracts.LocationProvider;
import app.api.contracts.ProfileSource;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Holds providers rather than instances, so dependencies are resolved lazily, once per get call.
 */
public final class CommonDataCollectorFactory implements Factory<CommonDataCollector> {
  private final Provider<ProfileSource> platformInformationGatewayProvider;

  private final Provider<DeviceIdSource> networkInformationGatewayProvider;

  private final Provider<LocationProvider> locationGatewayProvider;

  private final Provider<AdvertisementIdProvider> advertisingIdGatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CommonDataCollectorFactory(
      Provider<ProfileSource> platformInformationGatewayProvider,
      Provider<DeviceIdSource> networkInformationGatewayProvider,
      Provider<LocationProvider> locationGatewayProvider,
      Provider<AdvertisementIdProvider> advertisingIdGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    this.platformInformationGatewayProvider = platformInformationGatewayProvider;
    this.networkInformationGatewayProvider = networkInformationGatewayProvider;
    this.locationGatewayProvider = locationGatewayProvider;
    this.advertisingIdGatewayProvider = advertisingIdGatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static entry point that only stores the providers; no provider is called here.
   */
  public static CommonDataCollectorFactory create(
      Provider<ProfileSource> platformInformationGatewayProvider,
      Provider<DeviceIdSource> networkInformationGatewayProvider,
      Provider<LocationProvider> locationGatewayProvider,
      Provider<AdvertisementIdProvider> advertisingIdGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    return new CommonDataCollectorFactory(platformInformationGatewayProvider, networkInformationGatewayProvider, locationGatewayProvider, advertisingIdGatewayProvider, schedulerProvider);
  }

  /**
   * Builds a collector directly from resolved dependencies, passing them in constructor parameter
   * order.
   */
  public static CommonDataCollector newInstance(
      ProfileSource platformInformationGateway,
      DeviceIdSource networkInformationGateway,
      LocationProvider locationGateway,
      AdvertisementIdProvider advertisingIdGateway,
      Scheduler backgroundThreadScheduler) {
    return new CommonDataCollector(platformInformationGateway, networkInformationGateway, locationGateway, advertisingIdGateway, backgroundThreadScheduler);
  }

  @Override
  public CommonDataCollector get() {
    // Each call resolves all five providers and creates a new collector, which at once subscribes
    // to the advertising-id and location sources on the resolved scheduler.
    return newInstance(platformInformationGatewayProvider.get(), networkInformationGatewayProvider.get(), locationGatewayProvider.get(), advertisingIdGatewayProvider.get(), schedulerProvider.get());
  }
}
