package com.sybezo.reader.di;

import android.app.Activity;
import android.view.LayoutInflater;

import com.sybezo.reader.activities.NavigationFragmentActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\0B\u0007\u00a2\u0006\u0004\b\b\u0010\tJ\u0017\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u0001H\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0004J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0001H\u0007\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\n"},
   d2 = {"Lcom/sybezo/reader/di/NavigationActivityModule;", "Lcom/sybezo/reader/activities/NavigationFragmentActivity;", "activity", "Landroid/app/Activity;", "(Lcom/sybezo/reader/activities/NavigationFragmentActivity;)Landroid/app/Activity;", "Landroid/view/LayoutInflater;", "layoutInflater", "(Lcom/sybezo/reader/activities/NavigationFragmentActivity;)Landroid/view/LayoutInflater;", "<init>", "()V", "app_MumbaiMirrorRelease"},
   pn = "",
   xi = 0,
   xs = ""
)
public final class NavigationActivityModule {
   public final LayoutInflater layoutInflater(NavigationFragmentActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      LayoutInflater inflater = LayoutInflater.from(activity);
      Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(activity)");
      return inflater;
   }

   @NavigationActivityScope
   public final Activity activity(NavigationFragmentActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      return activity;
   }
}
