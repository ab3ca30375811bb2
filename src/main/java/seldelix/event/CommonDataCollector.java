/*
 * Gathers app, device, network, advertising-id and location attributes into one map keyed by
 * DeviceAttribute keys, to serve as common event data. The constructor starts the advertising-id
 * and location subscriptions on the background scheduler. It then fills the app, device and
 * network entries on the calling thread while holding the map's lock. Each asynchronous callback
 * writes its values under the same lock and then clears its own CompositeDisposable. getDataMap
 * hands out copies taken under the lock, so a caller sees whichever entries have arrived by then.
 */
package seldelix.event;

import app.api.contracts.AdvertisementIdProvider;
import app.api.contracts.DeviceIdSource;
import app.api.contracts.LocationProvider;
import app.api.contracts.ProfileSource;
import app.model.detail.ApplicationDetail;
import app.model.detail.DeviceDetail;
import app.model.detail.DeviceSettingDetail;
import app.model.detail.LocationModel;
import app.model.detail.ResponseModel;
import app.rx.analytics.DeviceAttribute;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.HashMap;

public final class CommonDataCollector {
  private final Scheduler backgroundThreadScheduler;
  private final ProfileSource platformInformationGateway;
  private final DeviceIdSource networkInformationGateway;
  private final LocationProvider locationGateway;
  private final AdvertisementIdProvider advertisingIdGateway;
  /**
   * Shared by the constructor thread and the background callbacks; every write and the copy in
   * getDataMap happen inside synchronized (dataMap).
   */
  private final HashMap<String, Object> dataMap;
  /**
   * Each container holds only its own subscription, so clearing one never cancels the other.
   */
  private final CompositeDisposable advertisingIdDisposables;
  private final CompositeDisposable locationDisposables;

  public CommonDataCollector(ProfileSource platformInformationGateway,
      DeviceIdSource networkInformationGateway, LocationProvider locationGateway,
      AdvertisementIdProvider advertisingIdGateway,
      Scheduler backgroundThreadScheduler) {
    this.platformInformationGateway = platformInformationGateway;
    this.networkInformationGateway = networkInformationGateway;
    this.locationGateway = locationGateway;
    this.advertisingIdGateway = advertisingIdGateway;
    this.backgroundThreadScheduler = backgroundThreadScheduler;
    this.dataMap = new HashMap<>();
    this.advertisingIdDisposables = new CompositeDisposable();
    this.locationDisposables = new CompositeDisposable();

    // The subscriptions start before the synchronous entries are written, and their callbacks run
    // on backgroundThreadScheduler, so they can race with the block below; that is why the block
    // holds the lock.
    subscribeAdvertisingId();
    subscribeLocation();
    synchronized (dataMap) {
      putAppInfo();
      putDeviceInfo();
      putNetworkInfo();
    }
  }

  private final void putAppInfo() {

    ApplicationDetail applicationDetail = platformInformationGateway
        .getPlatformInformation().getApplicationDetail();
    // A null application detail leaves both app version keys absent instead of storing nulls.
    if (applicationDetail != null) {
      dataMap.put(DeviceAttribute.APP_VERSION.getKey(),
          applicationDetail.getVersionName());
      dataMap.put(DeviceAttribute.APP_VERSION_CODE.getKey(),
          applicationDetail.getVersionCode());
    }
  }

  private final void putDeviceInfo() {

    DeviceDetail deviceDetail = platformInformationGateway
        .getPlatformInformation().getDeviceDetail();
    if (deviceDetail != null) {
      // The Android id is stored only when it is non-null and non-empty; otherwise the key stays
      // absent.
      if (deviceDetail.getAndroidId() != null && deviceDetail.getAndroidId().length() != 0) {
        dataMap.put(
            DeviceAttribute.ANDROID_ID.getKey(), deviceDetail.getAndroidId());
      }
      dataMap.put(DeviceAttribute.DEVICE_MAUFACTURER.getKey(),
          deviceDetail.getDeviceManufacturer());
      dataMap
          .put(DeviceAttribute.DEVICE_MODEL.getKey(), deviceDetail.getDeviceModel());
      dataMap.put(DeviceAttribute.OS_VERSION.getKey(), deviceDetail.getOsVersion());
      // The API level is stored in its String form, so 29 becomes "29".
      dataMap.put(DeviceAttribute.OS_API_LEVEL.getKey(),
          String.valueOf(deviceDetail.getOsApiLevel()));
    }
    // Platform information is fetched again here, and a null setting detail skips only the locale
    // and timezone keys.
    DeviceSettingDetail deviceSettingDetail = platformInformationGateway.getPlatformInformation()
        .getDeviceSettingDetail();
    if (deviceSettingDetail != null) {
      dataMap
          .put(DeviceAttribute.DEVICE_LOCALE.getKey(),
              deviceSettingDetail.getDeviceDefaultLocale());
      dataMap.put(DeviceAttribute.DEVICE_TIMEZONE.getKey(),
          deviceSettingDetail.getTimeZone());
    }
  }

  private final void putNetworkInfo() {

    // Written with no null check; HashMap accepts a null value, so the key can be present with
    // null.
    dataMap.put(DeviceAttribute.NETWORK.getKey(),
        networkInformationGateway.getDeviceId());
  }

  private final void putAdvertisingId(ResponseModel<String> resposeModel) {

    // A failed response leaves any earlier advertising id entry as it was, and its data is never
    // read.
    if (resposeModel.isSuccess()) {
      synchronized (dataMap) {
        dataMap.put(DeviceAttribute.ADVERTISEMENT_ID.getKey(),
            resposeModel.getData());
      }
    }
  }

  private final void putLocation(ResponseModel<LocationModel> resposeModel) {

    if (resposeModel.isSuccess()) {
      LocationModel locationModel = resposeModel.getData();
      if (locationModel != null) {
        // Both coordinates are written inside one lock, so a copy from getDataMap has both new
        // values or neither.
        synchronized (dataMap) {
          dataMap.put(DeviceAttribute.LONGITUDE.getKey(),
              locationModel.getLongitude());
          dataMap.put(DeviceAttribute.LATITUDE.getKey(),
              locationModel.getLatitude());
        }
      }
    }
  }

  private final void clearAdvertisingId() {

    // clear disposes every Disposable in the container and empties it, but the container can still
    // take new ones.
    advertisingIdDisposables.clear();
  }

  private final void clearLocation() {

    locationDisposables.clear();
  }

  private final void subscribeAdvertisingId() {

    Disposable disposable = advertisingIdGateway.getAdvertisementId()
        .subscribeOn(backgroundThreadScheduler)
        .subscribe(new Consumer<ResponseModel<String>>() {
          @Override
          public final void accept(ResponseModel<String> responseModel) {

            // The value is stored before the subscription is disposed, so the first emission is
            // kept and later ones are dropped.
            CommonDataCollector.this.putAdvertisingId(responseModel);
            CommonDataCollector.this.clearAdvertisingId();
          }
        });
    advertisingIdDisposables.add(disposable);
  }

  private final void subscribeLocation() {

    Disposable disposable = locationGateway.getLocation()
        .subscribeOn(backgroundThreadScheduler)
        .subscribe(new Consumer<ResponseModel<LocationModel>>() {
          @Override
          public final void accept(ResponseModel<LocationModel> responseModel) {

            // Same order as the advertising-id callback: store the coordinates, then dispose the
            // location subscription.
            CommonDataCollector.this.putLocation(responseModel);
            CommonDataCollector.this.clearLocation();
          }
        });
    locationDisposables.add(disposable);
  }

  /**
   * Returns a copy taken under the map's lock, so the read never overlaps a subscription's write.
   * Values added later by the subscriptions show in later calls.
   */
  public final HashMap<String, Object> getDataMap() {

    synchronized (dataMap) {
      return new HashMap<>(this.dataMap);
    }
  }
}
