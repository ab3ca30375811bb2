/*
 * Contract that supplies a pager's page count, a view-type key for each index, and either a fresh
 * page view or a rebinding of a reused one.
 */
package com.sybezo.reader.app.common.adapters.Injector;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface PagerInjector {

    String getViewType(@IntRange(from = 0) int index);

    int getCount();

    Object onbindItem(@NonNull ViewGroup container, @NonNull View view, @IntRange(from = 0) int index);

    Object instantiateItem(@NonNull ViewGroup container, @IntRange(from = 0) int index);
}
