/*
 * Builds and holds the dependency graph for the application. The static factory() returns a
 * builder whose create() rejects a null application and constructs the component with a new
 * TOIAppModule, after which initialize wires all the provider fields. Providers wrapped in
 * DoubleCheck build their value on first get() and then return that same object for the life of
 * the component, while unwrapped ones build a new object on each get(). Each public inject method
 * forwards to a private helper that passes provider values to a members injector for the target.
 * The two activity types are reached through per-activity subcomponent factories, collected into a
 * class-keyed map for the application's DispatchingAndroidInjector.
 */
package com.sybezo.reader.di;

import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.TOIApplication_MembersInjector;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.activities.SplashScreenActivity_MembersInjector;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.analytics.AnalyticsImpl;
import com.sybezo.reader.analytics.AnalyticsImpl_Factory;
import com.sybezo.reader.analytics.SeldeLixUtil;
import com.sybezo.reader.analytics.SeldeLixUtil_MembersInjector;
import com.sybezo.reader.analytics.seldelix.UserProfileTagsHelper;
import com.sybezo.reader.analytics.seldelix.UserProfileTagsHelper_Factory;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AnalyticsManager_MembersInjector;
import com.sybezo.reader.app.common.fcm.TOIFirebaseMessagingService;
import com.sybezo.reader.app.common.fcm.TOIFirebaseMessagingService_MembersInjector;
import com.sybezo.reader.app.features.detail.views.MovieReviewDetailView;
import com.sybezo.reader.app.features.detail.views.MovieReviewDetailView_MembersInjector;
import com.sybezo.reader.app.features.detail.views.NewsDetailView;
import com.sybezo.reader.app.features.detail.views.NewsDetailView_MembersInjector;
import com.sybezo.reader.app.features.detail.views.PhotoStoryListView;
import com.sybezo.reader.app.features.detail.views.PhotoStoryListView_MembersInjector;
import com.sybezo.reader.app.features.devoption.SettingsInfoActivity;
import com.sybezo.reader.app.features.devoption.SettingsInfoActivity_MembersInjector;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationActionListener;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationActionListener_Factory;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationProviderImpl;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationProviderImpl_Factory;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationStyleExtender;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationStyleExtender_Factory;
import com.sybezo.reader.app.features.notification.seldelix.ImageDownloadProcessor;
import com.sybezo.reader.app.features.notification.seldelix.ImageDownloadProcessorImpl_Factory;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity_MembersInjector;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalItemView;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalItemView_MembersInjector;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity_MembersInjector;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ScrollToPositionRecyclerView;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ScrollToPositionRecyclerView_MembersInjector;
import com.sybezo.reader.gateway.ConnectionGateway;
import com.sybezo.reader.gateway.PreferenceGateway;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.gatewayImpl.ConnectionGatewayImpl;
import com.sybezo.reader.gatewayImpl.ConnectionGatewayImpl_Factory;
import com.sybezo.reader.gatewayImpl.SeldeLixGatewayImpl;
import com.sybezo.reader.gatewayImpl.SeldeLixGatewayImpl_Factory;
import com.sybezo.reader.gatewayImpl.PreferenceGatewayImpl;
import com.sybezo.reader.gatewayImpl.PreferenceGatewayImpl_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Map;

public final class DaggerTOIAppComponent implements TOIAppComponent {

  /**
   * Holds the application instance given to create; InstanceFactory returns that same object on
   * every get(), and it is the only input to the module's context binding.
   */
  private Provider<TOIApplication> arg0Provider;

  /**
   * Memoized, so the preference, connection and notification bindings all receive one shared
   * Context per component.
   */
  private Provider<Context> contextProvider;

  private Provider<PreferenceGatewayImpl> preferenceGatewayImplProvider;

  /**
   * Memoized interface binding; the module method receives the Impl provider, and whatever it
   * returns on the first call is reused by UserProfileTagsHelper and AnalyticsImpl.
   */
  private Provider<PreferenceGateway> preferenceGatewayProvider;

  /**
   * Not wrapped in DoubleCheck, so each style extender built from it asks the module for a
   * processor again.
   */
  private Provider<ImageDownloadProcessor> provideImageDownloadProcessorProvider;

  private Provider<SeldeLixNotificationStyleExtender> seldeLixNotificationStyleExtenderProvider;

  private Provider<SeldeLixNotificationProviderImpl> seldeLixNotificationProviderImplProvider;

  private Provider<SeldeLixNotificationActionListener> seldeLixNotificationActionListenerProvider;

  private Provider<SeldeLixGatewayImpl> seldeLixGatewayImplProvider;

  private Provider<UserProfileTagsHelper> userProfileTagsHelperProvider;

  /**
   * Memoized, so the application, the messaging service and the settings activity share one
   * gateway per component, even though the Impl provider beneath it is unscoped.
   */
  private Provider<SeldeLixGateway> seldeLixTrackerGatewayProvider;

  private Provider<ConnectionGatewayImpl> connectionGatewayImplProvider;

  private Provider<ConnectionGateway> connectionGatewayProvider;

  private Provider<AnalyticsImpl> analyticsImplProvider;

  /**
   * Memoized, so every view and activity injected with analytics receives the same instance from
   * this component.
   */
  private Provider<Analytics> analyticsProvider;

  /**
   * Supplies the factory that builds a SplashScreenActivity subcomponent; it is registered in the
   * injector map under SplashScreenActivity.class.
   */
  private Provider<ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent.Factory> navigationFragmentActivitySubcomponentFactoryProvider;

  /**
   * Private; the only caller is Factory.create, so a component always starts with a fully wired
   * set of providers.
   */
  private DaggerTOIAppComponent(TOIAppModule tOIAppModuleParam, TOIApplication appParam) {
    initialize(tOIAppModuleParam, appParam);

  }

  /**
   * Returns a new builder on each call; two components built this way keep separate memoized
   * instances and do not share singletons.
   */
  public static TOIAppComponent.Builder factory() {
    return new Factory();
  }

  /**
   * Builds a new injector on every call from the class-keyed factory map, with an empty second
   * map; only TOIApplication injection calls it.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),ImmutableMap.of() );
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Only SplashScreenActivity and NavigationFragmentActivity have entries, so dispatching for
    // any other class finds no factory here. The raw Provider casts let the specific factory
    // providers sit in a map typed with the wildcard AndroidInjector.Factory.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider, NavigationFragmentActivity.class, (Provider) navigationFragmentActivitySubcomponentFactoryProvider);
  }

  /**
   * Order matters: each factory stores the provider objects it is given, so a provider must be
   * assigned before any line that reads it. For example, userProfileTagsHelperProvider on the line
   * after preferenceGatewayProvider reads that field; swapping the two lines would hand it a null
   * provider.
   */
  private void initialize(final TOIAppModule tOIAppModuleParam,
      final TOIApplication appParam) {
    // Depends on no other provider, so it can come first; each get() builds a new subcomponent
    // factory rather than reusing one.
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent.Factory get(
          ) {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.navigationFragmentActivitySubcomponentFactoryProvider = new Provider<ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent.Factory get(
          ) {
        return new NavigationFragmentActivitySubcomponentFactory();
      }
    };
    // Everything below ultimately depends on this application instance through contextProvider.
    this.arg0Provider = InstanceFactory.create(appParam);
    this.contextProvider = DoubleCheck.provider(TOIAppModule_ContextFactory.create(tOIAppModuleParam, arg0Provider));
    this.preferenceGatewayImplProvider = DoubleCheck.provider(PreferenceGatewayImpl_Factory.create(contextProvider));
    this.preferenceGatewayProvider = DoubleCheck.provider(TOIAppModule_PreferenceGatewayFactory.create(tOIAppModuleParam, preferenceGatewayImplProvider));
    this.userProfileTagsHelperProvider = DoubleCheck.provider(UserProfileTagsHelper_Factory.create(preferenceGatewayProvider));
    // The processor implementation factory takes no inputs; the module decides what
    // ImageDownloadProcessor to expose from it.
    this.provideImageDownloadProcessorProvider = TOIAppModule_ProvideImageDownloadProcessorFactory.create(tOIAppModuleParam, ImageDownloadProcessorImpl_Factory.create());
    this.seldeLixNotificationStyleExtenderProvider = SeldeLixNotificationStyleExtender_Factory.create(contextProvider, provideImageDownloadProcessorProvider);
    this.seldeLixNotificationProviderImplProvider = SeldeLixNotificationProviderImpl_Factory.create(contextProvider, seldeLixNotificationStyleExtenderProvider);
    this.seldeLixNotificationActionListenerProvider = SeldeLixNotificationActionListener_Factory.create(contextProvider);
    // Combines context, tags helper, notification provider and action listener. It is left
    // unscoped, and its result is memoized only through the wrapper on the next line.
    this.seldeLixGatewayImplProvider = SeldeLixGatewayImpl_Factory.create(contextProvider, userProfileTagsHelperProvider, seldeLixNotificationProviderImplProvider, seldeLixNotificationActionListenerProvider);
    this.seldeLixTrackerGatewayProvider = DoubleCheck.provider(TOIAppModule_SeldeLixTrackerGatewayFactory.create(tOIAppModuleParam, seldeLixGatewayImplProvider));
    this.connectionGatewayImplProvider = DoubleCheck.provider(ConnectionGatewayImpl_Factory.create(contextProvider));
    this.connectionGatewayProvider = DoubleCheck.provider(TOIAppModule_ConnectionGatewayFactory.create(tOIAppModuleParam, connectionGatewayImplProvider));
    // AnalyticsImpl draws on the tracker gateway, preferences and connection state, so the first
    // analyticsProvider.get() may also trigger construction of all three chains.
    this.analyticsImplProvider = AnalyticsImpl_Factory.create(seldeLixTrackerGatewayProvider, preferenceGatewayProvider, connectionGatewayProvider);
    this.analyticsProvider = DoubleCheck.provider(TOIAppModule_AnalyticsFactory.create(tOIAppModuleParam, analyticsImplProvider));
  }

  /**
   * Sets the dispatching injector first, then the gateway. The gateway get() builds the whole
   * chain beneath it (context, preferences, tags helper, notification provider, action listener)
   * the first time it runs.
   */
  @CanIgnoreReturnValue
  private TOIApplication injectTOIApplication(TOIApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    TOIApplication_MembersInjector.injectSeldeLixGateway(instance, seldeLixTrackerGatewayProvider.get());
    return instance;
  }

  /**
   * This helper and the ones that follow differ only in the target type; each passes the single
   * memoized Analytics instance, so state held by Analytics is shared across all these screens.
   */
  @CanIgnoreReturnValue
  private AnalyticsManager injectAnalyticsManager(AnalyticsManager instance) {
    AnalyticsManager_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SeldeLixUtil injectSeldeLixUtil(SeldeLixUtil instance) {
    SeldeLixUtil_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NewsDetailView injectNewsDetailView(NewsDetailView instance) {
    NewsDetailView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ShowCaseActivity injectShowCaseActivity(ShowCaseActivity instance) {
    ShowCaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ShowCaseVerticalItemView injectShowCaseVerticalItemView(
      ShowCaseVerticalItemView instance) {
    ShowCaseVerticalItemView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private VideoShowDetailActivity injectVideoShowDetailActivity(VideoShowDetailActivity instance) {
    VideoShowDetailActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ScrollToPositionRecyclerView injectScrollToPositionRecyclerView(
      ScrollToPositionRecyclerView instance) {
    ScrollToPositionRecyclerView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PhotoStoryListView injectPhotoStoryListView(PhotoStoryListView instance) {
    PhotoStoryListView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MovieReviewDetailView injectMovieReviewDetailView(MovieReviewDetailView instance) {
    MovieReviewDetailView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TOIFirebaseMessagingService injectTOIFirebaseMessagingService(
      TOIFirebaseMessagingService instance) {
    // Gives the messaging service the same gateway object that the application received, provided
    // both come from one component.
    TOIFirebaseMessagingService_MembersInjector.injectSeldeLixGateway(instance, seldeLixTrackerGatewayProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SettingsInfoActivity injectSettingsInfoActivity(SettingsInfoActivity instance) {
    // The target field here is injected through injectMSeldeLixGateway rather than
    // injectSeldeLixGateway, but it receives the same memoized gateway.
    SettingsInfoActivity_MembersInjector.injectMSeldeLixGateway(instance, seldeLixTrackerGatewayProvider.get());
    return instance;
  }

  /**
   * The helpers return the instance so calls can chain, but the public methods discard it;
   * injection mutates the passed object in place.
   */
  @Override
  public void inject(TOIApplication app) {
    injectTOIApplication(app);
  }

  @Override
  public void inject(AnalyticsManager analyticsManager) {
    injectAnalyticsManager(analyticsManager);
  }

  @Override
  public void inject(SeldeLixUtil seldeLixUtil) {
    injectSeldeLixUtil(seldeLixUtil);
  }

  @Override
  public void inject(NewsDetailView newsDetailView) {
    injectNewsDetailView(newsDetailView);
  }

  @Override
  public void inject(ShowCaseActivity showCaseActivity) {
    injectShowCaseActivity(showCaseActivity);
  }

  @Override
  public void inject(ShowCaseVerticalItemView showCaseVerticalItemView) {
    injectShowCaseVerticalItemView(showCaseVerticalItemView);
  }

  @Override
  public void inject(VideoShowDetailActivity videoShowDetailActivity) {
    injectVideoShowDetailActivity(videoShowDetailActivity);
  }

  @Override
  public void inject(ScrollToPositionRecyclerView scrollToPositionRecyclerView) {
    injectScrollToPositionRecyclerView(scrollToPositionRecyclerView);
  }

  @Override
  public void inject(PhotoStoryListView photoStoryListView) {
    injectPhotoStoryListView(photoStoryListView);
  }

  @Override
  public void inject(MovieReviewDetailView movieReviewDetailView) {
    injectMovieReviewDetailView(movieReviewDetailView);
  }

  @Override
  public void inject(TOIFirebaseMessagingService toiFirebaseMessagingService) {
    injectTOIFirebaseMessagingService(toiFirebaseMessagingService);
  }

  @Override
  public void inject(SettingsInfoActivity settingsInfoActivity) {
    injectSettingsInfoActivity(settingsInfoActivity);
  }

  /**
   * A null activity fails checkNotNull with a NullPointerException before any subcomponent is
   * created.
   */
  private final class SplashScreenActivitySubcomponentFactory implements ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent create(
        SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Same pattern as the splash factory: checks for null, then returns a new subcomponent for each
   * activity instance.
   */
  private final class NavigationFragmentActivitySubcomponentFactory implements ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent.Factory {
    @Override
    public ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent create(
        NavigationFragmentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NavigationFragmentActivitySubcomponentImpl(instance);
    }
  }

  /**
   * A non-static inner class, so it reads the enclosing component's analyticsProvider and shares
   * its memoized Analytics. The activity passed to the constructor is not stored.
   */
  private final class SplashScreenActivitySubcomponentImpl implements ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity splashScreenActivityParam) {

    }

    @CanIgnoreReturnValue
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // The splash activity receives the component-wide Analytics, the same object the other
      // screens get.
      SplashScreenActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }
  }

  private final class NavigationFragmentActivitySubcomponentImpl implements ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent {
    private NavigationFragmentActivitySubcomponentImpl(NavigationFragmentActivity navigationFragmentActivityParam) {

    }

    /**
     * Injects nothing: no members of NavigationFragmentActivity are set through this subcomponent.
     */
    @Override
    public void inject(NavigationFragmentActivity navigationFragmentActivity) {
    }
  }

  /**
   * Each create builds a new TOIAppModule and a new component; a null application throws
   * NullPointerException before any provider is wired.
   */
  private static final class Factory implements TOIAppComponent.Builder {
    @Override
    public TOIAppComponent create(TOIApplication appParam) {
      Preconditions.checkNotNull(appParam);
      return new DaggerTOIAppComponent(new TOIAppModule(), appParam);
    }
  }
}
