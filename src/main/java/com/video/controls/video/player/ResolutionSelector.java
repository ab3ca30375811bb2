package com.video.controls.video.player;

import android.content.Context;

import com.video.controls.video.model.AdItem;

import java.util.List;

/**
 * The video detail screen's name for choosing the rendition to start with; see {@link PlayerUtils#getPreferredIndex}.
 */
public final class ResolutionSelector {

    private ResolutionSelector() {
    }

    public static int getSelectedIndex(Context context, List<? extends AdItem> items) {
        return PlayerUtils.getPreferredIndex(context, items);
    }
}
