// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): where ads would be shown (the
// app's ad UI container and its own VideoAdPlayer).
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public interface AdDisplayContainer {
    ViewGroup getAdContainer();

    VideoAdPlayer getPlayer();
}
