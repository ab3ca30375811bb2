// Stand-in for ExoPlayer 2 (exoplayer-common, as in 2.12+; the served 2.19.1 lacks Player.EventListener): the media a
// player is given, here just its address.
package com.google.android.exoplayer2;

public final class MediaItem {
    public final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    /**
     * Keeps the string unparsed, unlike ExoPlayer, which parses it into a Uri.
     */
    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
