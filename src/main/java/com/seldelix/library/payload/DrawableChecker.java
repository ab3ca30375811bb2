/*
 * Checks that configured notification icons exist as drawables in the app's package; hasValidIcons
 * passes only when both the small and the large icon pass.
 */
package com.seldelix.library.payload;

import android.content.Context;

import com.seldelix.library.notifications.entities.PushConfigOptions2;

public final class DrawableChecker {

  private final Context context;

  public DrawableChecker(Context context) {
    this.context = context;
  }

  private final boolean isIconAvailable(Integer iconId) {
    // A null id counts as available, so an unset icon never fails the check.
    return iconId == null || drawableExists(iconId.intValue());
  }
  private final boolean drawableExists(int resId) {
    return context.getResources().getIdentifier(String.valueOf(resId), "drawable", context.getPackageName()) != 0;
  }

  public final boolean hasValidIcons(PushConfigOptions2 configOptions) {
    return isIconAvailable(configOptions.getSmallIconIdRes()) && isIconAvailable(configOptions.getLargeIconIdRes());
  }
}
