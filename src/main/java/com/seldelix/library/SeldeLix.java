/*
 * Process-wide singleton that wires every gateway, interactor and shared subject by hand in
 * initialize, then serves trackers, user ids and push handling from that graph. initialize must
 * run before any other public method, which otherwise throws IllegalStateException; the context
 * field serves as both the stored application context and the initialized flag. Trackers are
 * cached by project id under the instance lock, and all of them share the single set of
 * interactors built here.
 */
package com.seldelix.library;

import android.content.Context;
import app.api.contracts.BatchUploader;
import app.api.contracts.Credentials;
import app.api.contracts.EventEncoder;
import app.api.contracts.EventQueue;
import app.api.contracts.EventQueueStore;
import app.api.contracts.PayloadSerializer;
import app.api.contracts.ProfileRepository;
import app.api.contracts.ProfileSource;
import app.api.contracts.ProfileTransformer;
import app.api.contracts.SettingsStore;
import app.api.contracts.TimedIdentifier;
import app.core.data.local.prefs.GrowthRxPreferenceObject;
import app.profile.sync.ProfileDiffer;
import app.profile.sync.ProfileEventBuilder;
import app.profile.sync.ProfileEventMerger;
import app.profile.sync.ProfileEventSync;
import app.profile.sync.ProfileSyncProcessor;
import app.profile.sync.ProfileUpdateInteractor;
import app.tracker.factory.Tracker;
import app.tracker.factory.TrackerFactoryProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.seldelix.entity.notifications.GrxPushMessage;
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
import com.seldelix.gatewayimpl.image.MoshiJsonParser;
import com.seldelix.gatewayimpl.network.image.ImageDownloader;
import com.seldelix.gatewayimpl.prefs.PreferenceStore;
import com.seldelix.library.component.NotificationComponent;
import com.seldelix.library.di.GatewayModule;
import com.seldelix.library.interactor.ConfigValidationInteractor;
import com.seldelix.library.notifications.ActionButtonExtender;
import com.seldelix.library.notifications.DefaultNotificationCreator;
import com.seldelix.library.notifications.NotificationStyler;
import com.seldelix.library.notifications.actions.PushActionHandler;
import com.seldelix.library.notifications.channel.FirebasePushProcessor;
import com.seldelix.library.notifications.channel.PushMessageHandler;
import com.seldelix.library.notifications.entities.PushConfigOptions2;
import com.seldelix.library.payload.PayloadParser;
import com.seldelix.library.payload.RemoteMessageParser;
import com.seldelix.logging.GrxLogger;
import growth.migration.PreferencesMigrator;
import growth.state.IntSubject;
import growth.state.SessionProjectIdThrottle;
import growth.state.StringSubject;
import growth.state.TrackerStateSubject;
import growth.sync.DirectEventSync;
import io.reactivex.Scheduler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import seldelix.event.AppLaunchEventInteractor;
import seldelix.event.CommonDataCollector;
import seldelix.event.EventDetailsBuilder;
import seldelix.event.EventInQueueInteractor;
import seldelix.event.NetworkInteractor;
import seldelix.event.SessionManager;
import seldelix.event.SettingsValidationInteractor;
import seldelix.event.UserIdInteractor;
import seldelix.event.appstatus.AppInstallUpdateTracker;

/**
 * Entry point of the SeldeLix SDK. initialize builds the SDK's object graph once per process, the
 * way its dependency module binds it; getTracker hands out one Tracker per project id; push
 * messages and tokens from Firebase are passed in through handleRemoteMessage and updateToken.
 */
public final class SeldeLix {
    /**
     * Created eagerly when the class loads; the private constructor leaves every field null until
     * initialize runs.
     */
    public static final SeldeLix INSTANCE = new SeldeLix();

    /**
     * Guarded by this: read and written only in the synchronized getTracker and in the
     * synchronized block of updateToken.
     */
    private final Map<String, Tracker> trackers = new HashMap<>();
    /**
     * Assigned last in initialize, so a non-null value means the whole graph was built.
     */
    private Context context;
    private TrackerFactoryProvider trackerFactory;
    private UserIdInteractor userIdInteractor;
    private PushMessageHandler pushMessageHandler;

    private SeldeLix() {
    }

    /**
     * Builds the graph on the first call; later calls do nothing.
     */
    public synchronized void initialize(Context context) {
        // A second call is ignored, even one with a different Context.
        if (this.context != null) {
            return;
        }
        // The application context is preferred so the long-lived graph holds no Activity; the
        // passed context is used only when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GatewayModule module = new GatewayModule();
        // backgroundScheduler goes to the stores and interactors below, while networkScheduler
        // goes only to NetworkGateway.
        Scheduler backgroundScheduler = module.provideSingleThreadScheduler();
        Scheduler networkScheduler = module.provideIoScheduler();

        SettingsStore preferences = module.providePreference(new SeldeLixPreferences(new GrowthRxPreferenceObject(), appContext));
        // Migration runs synchronously here, before any interactor that reads preferences is
        // built.
        new PreferencesMigrator(preferences, module.provideSharedPreference(new PreferenceStore(appContext))).migrate();
        TimedIdentifier timeAndId = module.provideRandomUniqueId(new TimeAndIdProvider());
        ProfileSource platformInformation = module.providePlatformInformation(new PlatformInfoProvider(appContext));
        Credentials resources = module.provideResource(new ResourceStringGateway(appContext));
        BatchUploader networkGateway = module.provideNetwork(new NetworkGateway(resources, networkScheduler));
        EventQueue eventQueue = module.provideSaveEventInQueue(new SaveEventInQueueGateway(appContext));
        // Written fully qualified because the imported contract interface has the same simple
        // name. This instance becomes profileQueue, which only ProfileSyncProcessor receives,
        // while eventQueue goes only to EventInQueueInteractor.
        EventQueueStore profileQueue = module.provideProfileInQueue(new com.seldelix.gatewayimpl.EventQueue(appContext));
        PayloadSerializer eventSerializer = module.provideFlatBuffer(new FlatBufferEventSerializer());
        // This one transformer is shared by the profile encoder, ProfileUpdateInteractor and
        // ProfileEventMerger.
        ProfileTransformer profileTransformer = module.provideCreateProfileFromMap(new CreateProfileFromMapGateway());
        EventEncoder profileEncoder = module.provideProfileToByteArray(new ProfileEventGatewayImpl(profileTransformer));
        ProfileRepository profileStore = module.provideTrackerProfileStorage(new UserProfileStore(appContext,
                module.provideProfileBuffer(new UserProfileFlatBufferMapper()), backgroundScheduler));

        // These four subjects link producers to consumers: eventNetworkCommunicator joins
        // EventInQueueInteractor and NetworkInteractor, userIdCreationCommunicator joins
        // UserIdInteractor and ProfileSyncProcessor, sessionIdCreationCommunicator joins
        // SessionManager and AppLaunchEventInteractor, and configuration joins NetworkInteractor
        // and the tracker factory. Passing a new subject to only one side would cut that link.
        IntSubject eventNetworkCommunicator = new IntSubject();
        StringSubject userIdCreationCommunicator = new StringSubject();
        SessionProjectIdThrottle sessionIdCreationCommunicator = new SessionProjectIdThrottle();
        final TrackerStateSubject configuration = new TrackerStateSubject();

        // This one instance is shared by appLaunch, directEvents, profileEvents, profileSync and
        // appInstallation.
        final SettingsValidationInteractor settingsValidation = new SettingsValidationInteractor(preferences);
        final EventInQueueInteractor eventInQueue = new EventInQueueInteractor(eventQueue, eventNetworkCommunicator, eventSerializer);
        final UserIdInteractor userIds = new UserIdInteractor(preferences, timeAndId, userIdCreationCommunicator);
        final SessionManager sessions = new SessionManager(preferences, sessionIdCreationCommunicator, timeAndId);
        CommonDataCollector commonData = new CommonDataCollector(platformInformation,
                module.provideNetworkInformation(new NetworkInformationGateway(appContext)),
                module.provideLocation(new LocationGateway(appContext, backgroundScheduler)),
                module.provideAdvertisingId(new AdvertisingIdGateway(appContext)), backgroundScheduler);
        // eventDetails is shared by the app-launch, direct-event, profile-event and profile-sync
        // interactors, so all of them draw on the same user id, session, platform, time and
        // common-data objects.
        EventDetailsBuilder eventDetails = new EventDetailsBuilder(userIds, sessions, platformInformation, timeAndId, commonData);

        // appLaunch is both a tracker dependency and an input of AppInstallUpdateTracker, so both
        // paths use one instance.
        final AppLaunchEventInteractor appLaunch = new AppLaunchEventInteractor(backgroundScheduler, settingsValidation,
                eventInQueue, eventDetails, sessionIdCreationCommunicator);
        final DirectEventSync directEvents = new DirectEventSync(backgroundScheduler, settingsValidation, eventInQueue, eventDetails);
        ProfileUpdateInteractor profileUpdate = new ProfileUpdateInteractor(profileStore, new ProfileDiffer(),
                profileTransformer, new ProfileEventBuilder());
        ProfileEventSync profileEvents = new ProfileEventSync(backgroundScheduler, settingsValidation, eventInQueue,
                profileUpdate, eventDetails);
        final ProfileSyncProcessor profileSync = new ProfileSyncProcessor(backgroundScheduler, profileEvents, profileQueue,
                profileEncoder, new ProfileEventMerger(profileEncoder, profileTransformer), userIdCreationCommunicator,
                settingsValidation, eventInQueue, eventDetails);
        final NetworkInteractor network = new NetworkInteractor(backgroundScheduler, networkGateway, eventInQueue,
                eventNetworkCommunicator, configuration, preferences);
        final AppInstallUpdateTracker appInstallation = new AppInstallUpdateTracker(backgroundScheduler, appLaunch,
                settingsValidation, module.provideAppInstallationStatus(new AppStatusProvider(appContext, preferences)), preferences);

        // Each provider returns the same object on every get(), so all trackers the factory makes
        // share these interactors across project ids.
        this.trackerFactory = new TrackerFactoryProvider(provider(appLaunch), provider(profileSync), provider(directEvents),
                provider(network), provider(appInstallation), provider(userIds), provider(sessions), provider(configuration));
        this.userIdInteractor = userIds;

        ActionButtonExtender actionButtons = new ActionButtonExtender(appContext, resources);
        NotificationStyler styler = new NotificationStyler(new ImageDownloader(), appContext);
        MoshiJsonParser jsonParser = new MoshiJsonParser();
        // The same MoshiJsonParser feeds both the remote-message parser and the payload parser.
        this.pushMessageHandler = new PushMessageHandler(new FirebasePushProcessor(new RemoteMessageParser(jsonParser)),
                new NotificationComponent.NotificationComponentBuilder(appContext,
                        new DefaultNotificationCreator(appContext, styler, actionButtons)),
                new ConfigValidationInteractor(), new PayloadParser(jsonParser));
        // Set only after every constructor above has returned: if one throws, context stays null,
        // the next initialize call rebuilds everything, and the other methods keep throwing.
        this.context = appContext;
        GrxLogger.log("SeldeLix", "initialized");
    }

    /**
     * Does no lazy creation or scoping; it hands back the instance captured when it was made.
     */
    private static <T> Provider<T> provider(final T instance) {
        return new Provider<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }

    private void checkInitialized() {
        if (this.context == null) {
            // Thrown by every public method except initialize until the first initialize call
            // completes.
            throw new IllegalStateException("SeldeLix.initialize must be called first");
        }
    }

    /**
     * One tracker per project id, made on first request.
     */
    public synchronized Tracker getTracker(String projectId) {
        checkInitialized();
        // For example, two calls with "p1" return the same Tracker, and the factory runs only on
        // the first call.
        Tracker tracker = trackers.get(projectId);
        if (tracker == null) {
            tracker = trackerFactory.create(projectId);
            trackers.put(projectId, tracker);
        }
        return tracker;
    }

    public String getUserId(String projectId) {
        checkInitialized();
        // Delegates straight to the shared UserIdInteractor, so no tracker needs to exist for the
        // project.
        return userIdInteractor.getUserId(projectId);
    }

    public void configurePush(String projectId, PushConfigOptions2 pushConfigOptions) {
        checkInitialized();
        // handlePushAction later asks the handler for a message's project config through
        // findConfig.
        pushMessageHandler.registerConfig(projectId, pushConfigOptions);
    }

    /**
     * A new or refreshed FCM token goes into the profile of every tracker made so far. A null or
     * empty token is ignored.
     */
    public void updateToken(String token) {
        checkInitialized();
        if (token == null || token.length() == 0) {
            return;
        }
        ArrayList<Tracker> current;
        synchronized (this) {
            // The copy is taken under the lock so forwarding runs outside it; trackers created
            // after this point do not receive this token.
            current = new ArrayList<>(trackers.values());
        }
        pushMessageHandler.forwardUserProfile(token, current);
    }

    public void handleRemoteMessage(RemoteMessage remoteMessage) {
        checkInitialized();
        // Unlike updateToken, this touches no tracker directly; all the work happens in the
        // handler.
        pushMessageHandler.handleRemoteMessage(remoteMessage);
    }

    /**
     * A delivered, opened or closed broadcast of a notification: tracked on the tracker of the
     * message's project, and told to the listener that project configured.
     */
    public void handlePushAction(Context context, GrxPushMessage message, String action) {
        // The context parameter shadows the field, so handleAction receives the Context passed in,
        // not the stored application context.
        checkInitialized();
        // getTracker creates and caches a tracker for the message's project if none exists yet;
        // getProjectId cannot be null because GrxPushMessage rejects a null projectId.
        new PushActionHandler(getTracker(message.getProjectId()), pushMessageHandler.findConfig(message.getProjectId()))
                .handleAction(context, message, action);
    }
}
