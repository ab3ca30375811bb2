/*
 * Returns Glide's request manager for a context cast to ToiRequestManager; the cast throws unless
 * Glide creates that type.
 */
package com.sybezo.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static ToiRequestManager with(Context context) {
        return (ToiRequestManager) Glide.with(context);
    }
}
