// Stand-in for Google Mobile Ads (not served by the registry): native ad options as the loader's builder takes them.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final int ORIENTATION_ANY = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    private NativeAdOptions() {
    }

    public static final class Builder {
        private int imageOrientation;
        private boolean returnUrlsForImageAssets;
        private boolean requestMultipleImages;

        public Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            this.returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        /**
         * The builder's orientation and image settings are not carried into the built options in
         * this stub, so they reach nothing.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
