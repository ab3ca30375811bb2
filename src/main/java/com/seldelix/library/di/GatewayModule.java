/*
 * Maps concrete gateway classes onto the contract interfaces used elsewhere, and also builds two
 * Scheduler instances and an EventCache. Most methods take an implementation, reject null with
 * Kotlin's Intrinsics.checkParameterIsNotNull, and return that same object typed as the interface,
 * with no wrapping. Each factory in this package reaches one of these methods through its static
 * proxy, which adds a non-null check on the result. The module has no fields, so one instance can
 * back every factory.
 */
package com.seldelix.library.di;

import app.api.contracts.AdvertisementIdProvider;
import app.api.contracts.BatchUploader;
import app.api.contracts.Credentials;
import app.api.contracts.DeviceIdSource;
import app.api.contracts.EventEncoder;
import app.api.contracts.EventQueue;
import app.api.contracts.EventQueueStore;
import app.api.contracts.LocationProvider;
import app.api.contracts.PayloadSerializer;
import app.api.contracts.ProfileCodec;
import app.api.contracts.ProfileRepository;
import app.api.contracts.ProfileSource;
import app.api.contracts.ProfileTransformer;
import app.api.contracts.SessionSource;
import app.api.contracts.SettingsStore;
import app.api.contracts.TimedIdentifier;
import app.api.data.event.cache.EventCache;
import com.seldelix.gatewayimpl.AdvertisingIdGateway;
import com.seldelix.gatewayimpl.CreateProfileFromMapGateway;
import com.seldelix.gatewayimpl.LocationGateway;
import com.seldelix.gatewayimpl.NetworkGateway;
import com.seldelix.gatewayimpl.NetworkInformationGateway;
import com.seldelix.gatewayimpl.PlatformInfoProvider;
import com.seldelix.gatewayimpl.ProfileEventGatewayImpl;
import com.seldelix.gatewayimpl.ResourceStringGateway;
import com.seldelix.gatewayimpl.SaveEventInQueueGateway;
import com.seldelix.gatewayimpl.TimeAndIdProvider;
import com.seldelix.gatewayimpl.UserProfileStore;
import com.seldelix.gatewayimpl.device.AppStatusProvider;
import com.seldelix.gatewayimpl.flatbuffer.FlatBufferEventSerializer;
import com.seldelix.gatewayimpl.flatbuffer.SeldeLixPreferences;
import com.seldelix.gatewayimpl.flatbuffer.UserProfileFlatBufferMapper;
import com.seldelix.gatewayimpl.network.ImageDownloader;
import com.seldelix.gatewayimpl.network.JsonParser;
import com.seldelix.gatewayimpl.image.MoshiJsonParser;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;

// Binds the gateway implementations to the interfaces the rest of the library depends on.
public final class GatewayModule {

    /**
     * Creates a new single-thread executor on each call and wraps it in a Scheduler. Work
     * scheduled on one returned Scheduler runs on that executor's single thread, one task at a
     * time; two calls produce two independent threads.
     */
    public final Scheduler provideIoScheduler() {
        Scheduler from = Schedulers.from(Executors.newSingleThreadExecutor());
        // Kotlin null check on the Schedulers.from result; on null it throws with the source
        // expression text as the message.
        Intrinsics.checkExpressionValueIsNotNull(from, "Schedulers.from(Executor…ewSingleThreadExecutor())");
        return from;
    }

    public final ProfileCodec provideProfileBuffer(UserProfileFlatBufferMapper userProfileBufferGatewayImpl) {
        // checkParameterIsNotNull throws, naming the parameter, when the argument is null, so a
        // missing implementation fails here rather than at first use.
        Intrinsics.checkParameterIsNotNull(userProfileBufferGatewayImpl, "userProfileBufferGatewayImpl");
        return userProfileBufferGatewayImpl;
    }

    /**
     * Constructs a new EventCache on every call; the module keeps no reference, so whoever holds
     * the result decides whether the cache is shared.
     */
    public final EventCache provideEventCache() {
        return new EventCache();
    }

    public final AdvertisementIdProvider provideAdvertisingId(AdvertisingIdGateway advertisingIdGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(advertisingIdGatewayImpl, "advertisingIdGatewayImpl");
        return advertisingIdGatewayImpl;
    }

    /**
     * Same body as provideIoScheduler: each call makes its own single-thread executor, so the two
     * methods never hand out the same thread.
     */
    public final Scheduler provideSingleThreadScheduler() {
        Scheduler from = Schedulers.from(Executors.newSingleThreadExecutor());
        Intrinsics.checkExpressionValueIsNotNull(from, "Schedulers.from(Executor…ewSingleThreadExecutor())");
        return from;
    }

    /**
     * providePreference also returns SettingsStore, backed by SeldeLixPreferences instead of
     * PreferenceStore. The two bindings hand out different implementations of the same interface.
     */
    public final SettingsStore provideSharedPreference(com.seldelix.gatewayimpl.prefs.PreferenceStore sharePreferenceGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(sharePreferenceGatewayImpl, "sharePreferenceGatewayImpl");
        return sharePreferenceGatewayImpl;
    }

    /**
     * Returns the AppStatusProvider unchanged as the SessionSource binding.
     */
    public final SessionSource provideAppInstallationStatus(AppStatusProvider appInstallationStatusGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(appInstallationStatusGatewayImpl, "appInstallationStatusGatewayImpl");
        return appInstallationStatusGatewayImpl;
    }

    public final ProfileTransformer provideCreateProfileFromMap(CreateProfileFromMapGateway createProfileFromMapGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(createProfileFromMapGatewayImpl, "createProfileFromMapGatewayImpl");
        return createProfileFromMapGatewayImpl;
    }

    /**
     * Second SettingsStore binding; PreferenceGatewayFactory calls this one, while
     * SharedPreferenceGatewayFactory calls provideSharedPreference.
     */
    public final SettingsStore providePreference(SeldeLixPreferences preferenceGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(preferenceGatewayImpl, "preferenceGatewayImpl");
        return preferenceGatewayImpl;
    }

    public final PayloadSerializer provideFlatBuffer(FlatBufferEventSerializer flatBufferGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(flatBufferGatewayImpl, "flatBufferGatewayImpl");
        return flatBufferGatewayImpl;
    }

    /**
     * The return type is the ImageDownloader imported from gatewayimpl.network. The parameter is
     * the class of the same simple name in gatewayimpl.network.image, which is why its type is
     * written in full.
     */
    public final ImageDownloader provideImageDownloader(com.seldelix.gatewayimpl.network.image.ImageDownloader imageDownLoader) {
        Intrinsics.checkParameterIsNotNull(imageDownLoader, "imageDownLoader");
        return imageDownLoader;
    }

    /**
     * LocationGateway is returned as the LocationProvider contract.
     */
    public final LocationProvider provideLocation(LocationGateway locationGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(locationGatewayImpl, "locationGatewayImpl");
        return locationGatewayImpl;
    }

    /**
     * NetworkInformationGateway is bound as the DeviceIdSource contract.
     */
    public final DeviceIdSource provideNetworkInformation(NetworkInformationGateway networkInformationGateway) {
        Intrinsics.checkParameterIsNotNull(networkInformationGateway, "networkInformationGateway");
        return networkInformationGateway;
    }

    /**
     * NetworkGateway is returned as the BatchUploader contract.
     */
    public final BatchUploader provideNetwork(NetworkGateway networkGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(networkGatewayImpl, "networkGatewayImpl");
        return networkGatewayImpl;
    }

    /**
     * MoshiJsonParser from gatewayimpl.image is returned typed as the gatewayimpl.network
     * JsonParser.
     */
    public final JsonParser provideMoshiProcessor(MoshiJsonParser moshiProcessor) {
        Intrinsics.checkParameterIsNotNull(moshiProcessor, "moshiProcessor");
        return moshiProcessor;
    }

    public final ProfileSource providePlatformInformation(PlatformInfoProvider platformInformationGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(platformInformationGatewayImpl, "platformInformationGatewayImpl");
        return platformInformationGatewayImpl;
    }

    /**
     * ProfileEventGatewayImpl serves as the EventEncoder.
     */
    public final EventEncoder provideProfileToByteArray(ProfileEventGatewayImpl profileToByteArrayGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(profileToByteArrayGatewayImpl, "profileToByteArrayGatewayImpl");
        return profileToByteArrayGatewayImpl;
    }

    /**
     * ResourceStringGateway is returned as the Credentials contract.
     */
    public final Credentials provideResource(ResourceStringGateway resourceGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(resourceGatewayImpl, "resourceGatewayImpl");
        return resourceGatewayImpl;
    }

    /**
     * Binds the app.api.contracts EventQueue interface. This is a different type from the
     * gatewayimpl EventQueue class that provideProfileInQueue takes.
     */
    public final EventQueue provideSaveEventInQueue(SaveEventInQueueGateway saveEventInQueueGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(saveEventInQueueGatewayImpl, "saveEventInQueueGatewayImpl");
        return saveEventInQueueGatewayImpl;
    }

    /**
     * The parameter is the implementation class com.seldelix.gatewayimpl.EventQueue. It is fully
     * qualified because the imported EventQueue is the app.api.contracts interface returned by
     * provideSaveEventInQueue.
     */
    public final EventQueueStore provideProfileInQueue(com.seldelix.gatewayimpl.EventQueue profileInQueueGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(profileInQueueGatewayImpl, "profileInQueueGatewayImpl");
        return profileInQueueGatewayImpl;
    }

    /**
     * UserProfileStore is exposed as the ProfileRepository.
     */
    public final ProfileRepository provideTrackerProfileStorage(UserProfileStore trackerProfileStorageImpl) {
        Intrinsics.checkParameterIsNotNull(trackerProfileStorageImpl, "trackerProfileStorageImpl");
        return trackerProfileStorageImpl;
    }

    /**
     * TimeAndIdProvider is exposed as the TimedIdentifier.
     */
    public final TimedIdentifier provideRandomUniqueId(TimeAndIdProvider randomUniqueIDGatewayImpl) {
        Intrinsics.checkParameterIsNotNull(randomUniqueIDGatewayImpl, "randomUniqueIDGatewayImpl");
        return randomUniqueIDGatewayImpl;
    }


}
