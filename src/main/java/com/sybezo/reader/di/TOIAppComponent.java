package com.sybezo.reader.di;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.SeldeLixUtil;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.fcm.TOIFirebaseMessagingService;
import com.sybezo.reader.app.features.detail.views.MovieReviewDetailView;
import com.sybezo.reader.app.features.detail.views.NewsDetailView;
import com.sybezo.reader.app.features.detail.views.PhotoStoryListView;
import com.sybezo.reader.app.features.devoption.SettingsInfoActivity;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalItemView;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.app.features.videos.exoplayer.ui.ScrollToPositionRecyclerView;

import dagger.android.AndroidInjector;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000j\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\bg\u0018\u00002\u00020\u00012\u00020\u0002:\u0001&J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u0003H&¢\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\bH&¢\u0006\u0004\b\u0006\u0010\nJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\f\u001a\u00020\u000bH&¢\u0006\u0004\b\u0006\u0010\rJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u000f\u001a\u00020\u000eH&¢\u0006\u0004\b\u0006\u0010\u0010J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0012\u001a\u00020\u0011H&¢\u0006\u0004\b\u0006\u0010\u0013J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0015\u001a\u00020\u0014H&¢\u0006\u0004\b\u0006\u0010\u0016J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0018\u001a\u00020\u0017H&¢\u0006\u0004\b\u0006\u0010\u0019J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u001b\u001a\u00020\u001aH&¢\u0006\u0004\b\u0006\u0010\u001cJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u001e\u001a\u00020\u001dH&¢\u0006\u0004\b\u0006\u0010\u001fJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010!\u001a\u00020 H&¢\u0006\u0004\b\u0006\u0010\"J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010$\u001a\u00020#H&¢\u0006\u0004\b\u0006\u0010%¨\u0006'"},
   d2 = {"Lcom/sybezo/reader/di/TOIAppComponent;", "Ldagger/android/b;", "Lkotlin/Any;", "Lcom/sybezo/reader/analytics/SeldeLixUtil;", "seldeLixUtils", "", "inject", "(Lcom/sybezo/reader/analytics/SeldeLixUtil;)V", "Lcom/sybezo/reader/app/common/analytics/AnalyticsManager;", "analyticsManager", "(Lcom/sybezo/reader/app/common/analytics/AnalyticsManager;)V", "Lcom/sybezo/reader/app/common/fcm/TOIFirebaseMessagingService;", "toiFirebaseMessagingService", "(Lcom/sybezo/reader/app/common/fcm/TOIFirebaseMessagingService;)V", "Lcom/sybezo/reader/app/features/detail/views/MovieReviewDetailView;", "movieReviewDetailView", "(Lcom/sybezo/reader/app/features/detail/views/MovieReviewDetailView;)V", "Lcom/sybezo/reader/app/features/detail/views/NewsDetailView;", "newsDetailView", "(Lcom/sybezo/reader/app/features/detail/views/NewsDetailView;)V", "Lcom/sybezo/reader/app/features/detail/views/PhotoStoryListView;", "photoStoryListView", "(Lcom/sybezo/reader/app/features/detail/views/PhotoStoryListView;)V", "Lcom/sybezo/reader/app/features/devoption/SettingsInfoActivity;", "settingsInfoActivity", "(Lcom/sybezo/reader/app/features/devoption/SettingsInfoActivity;)V", "Lcom/sybezo/reader/app/features/photos/showcase/ShowCaseActivity;", "showCaseActivity", "(Lcom/sybezo/reader/app/features/photos/showcase/ShowCaseActivity;)V", "Lcom/sybezo/reader/app/features/photos/vertical/ShowCaseVerticalItemView;", "showCaseVerticalItemView", "(Lcom/sybezo/reader/app/features/photos/vertical/ShowCaseVerticalItemView;)V", "Lcom/sybezo/reader/app/features/videos/activity/VideoShowDetailActivity;", "videoShowDetailActivity", "(Lcom/sybezo/reader/app/features/videos/activity/VideoShowDetailActivity;)V", "Lcom/sybezo/reader/app/features/videos/exoplayer/ui/ScrollToPositionRecyclerView;", "scrollToPositionRecyclerView", "(Lcom/sybezo/reader/app/features/videos/exoplayer/ui/ScrollToPositionRecyclerView;)V", "Builder", "app_MumbaiMirrorRelease"},
   k = 1,
   mv = {1, 1, 15}
)
@AppScope
public interface TOIAppComponent extends AndroidInjector<TOIApplication> {
   void inject(SeldeLixUtil seldeLixUtils);

   void inject(AnalyticsManager analyticsManager);

   void inject(TOIFirebaseMessagingService toiFirebaseMessagingService);

   void inject(MovieReviewDetailView movieReviewDetailView);

   void inject(NewsDetailView newsDetailView);

   void inject(PhotoStoryListView photoStoryListView);

   void inject(SettingsInfoActivity settingsInfoActivity);

   void inject(ShowCaseActivity showCaseActivity);

   void inject(ShowCaseVerticalItemView showCaseVerticalItemView);

   void inject(VideoShowDetailActivity videoShowDetailActivity);

   void inject(ScrollToPositionRecyclerView scrollToPositionRecyclerView);

   @Override
   void inject(TOIApplication instance);

   @Metadata(
      bv = {1, 0, 3},
      d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\bg\u0018\u00002\u00020\u00012\u00020\u0002¨\u0006\u0003"},
      d2 = {"Lcom/sybezo/reader/di/TOIAppComponent$Builder;", "dagger/android/b$a", "Lkotlin/Any;", "app_MumbaiMirrorRelease"},
      k = 1,
      mv = {1, 1, 15}
   )
   public interface Builder extends AndroidInjector.Factory<TOIApplication> {
      @Override
      AndroidInjector<TOIApplication> create(TOIApplication instance);
   }
}
