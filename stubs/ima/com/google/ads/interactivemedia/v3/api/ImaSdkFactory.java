// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): makes display containers,
// loaders and requests. No ad server is reached: each requestAds() ends, on the main thread, in the loader's
// error listeners with a LOAD / VAST_EMPTY_RESPONSE (no fill) error, so the callers' no-ad paths run.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImaSdkFactory {
    private static ImaSdkFactory instance;

    private ImaSdkFactory() {
    }

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public static AdDisplayContainer createAdDisplayContainer(final ViewGroup container, final VideoAdPlayer player) {
        // The container view and player are dropped, whereas IMA's container keeps them and hands
        // them back through its getters.
        return new AdDisplayContainer() {
        };
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new NoFillAdsLoader();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest() {
            private String adTagUrl;

            @Override
            public void setAdTagUrl(String adTagUrl) {
                this.adTagUrl = adTagUrl;
            }

            @Override
            public String getAdTagUrl() {
                return adTagUrl;
            }

            // The provider is ignored; IMA polls it to time ad breaks against the content.
            @Override
            public void setContentProgressProvider(ContentProgressProvider provider) {
            }
        };
    }

    private static final class NoFillAdsLoader implements AdsLoader {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        /**
         * The listener is dropped, since no AdsManager is ever made; IMA calls it once ads have
         * loaded.
         */
        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
        }

        @Override
        public void requestAds(final AdsRequest request) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE,
                            "No ads for " + request.getAdTagUrl());
                    AdErrorEvent event = new AdErrorEvent() {
                        @Override
                        public AdError getError() {
                            return error;
                        }
                    };
                    for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                        listener.onAdError(event);
                    }
                }
            });
        }

        @Override
        public void contentComplete() {
        }
    }
}
