/*
 * Describes one selectable stream resolution as a wrapper around an optional ExoPlayer format.
 */
package com.sybelix.exoplayer.video;

import com.google.android.exoplayer2.Format;

/**
 * The resolutions a viewer can pick for a live stream: "Auto" (no format, the player adapts to the network) or one
 * of the video formats the stream offers.
 */
public final class ResolutionHelper {

    /**
     * Only the nested type is used; no instances are made.
     */
    private ResolutionHelper() {
    }

    public static final class Resolution {
        /**
         * Null stands for Auto.
         */
        private final Format format;

        public Resolution(Format format) {
            this.format = format;
        }

        /**
         * @return the chosen format, or null for "Auto"
         */
        public Format getFormat() {
            return format;
        }
    }
}
