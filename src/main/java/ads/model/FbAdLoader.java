/*
 * Turns a JSON bid string into a loaded ad from the com.facebook.ads SDK and reports the outcome
 * through callbacks. loadBannerBid fills a CmEntity and answers a FeedAdCallback with true or
 * false. loadNativeBid picks a NativeAd or a NativeBannerAd from the placement's configured type,
 * fills an ItemResponse and reports through the static notify methods. On success, both paths wrap
 * the ad in FbNativeAd, set a fixed network id and attach the wrapper as the paid item. For native
 * bids, success and failure reach the listener on the main thread.
 */
package ads.model;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ixvevel.colombia.android.adapters.FbNativeAd;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;

import org.json.JSONException;
import org.json.JSONObject;

import ads.model.callback.FeedAdCallback;
import ads.config.ConfigStore;
import ads.config.NetworkUtil2;
import ads.tracking.StringUtil;

public class FbAdLoader {

  /**
   * Data must be JSON with string fields platformPlacementId and payload. Empty data fails at once
   * without touching the SDK. Otherwise the result arrives later from the listener below.
   */
  public void loadBannerBid(final CmEntity item, String data, final FeedAdCallback callback) {
    try {
      if (StringUtil.isEmpty(data)) {
        callback.onComplete(item, false);
        return;
      }

      JSONObject jsonObject = new JSONObject(data);
      final String pid = jsonObject.getString("platformPlacementId");
      String payload = jsonObject.getString("payload");

      final NativeBannerAd bannerAd = new NativeBannerAd(NetworkUtil2.context, pid);

      NativeAdListener nativeAdListener = new NativeAdListener() {

        @Override
        public void onAdLoaded(Ad arg0) {
          // The entity gets its network id and the wrapped ad, and the wrapper gets a link back to
          // the entity, before the callback is told true, so it sees a complete item.
          item.setAdNtwkId("16293");
          FbNativeAd fbNativeAd = new FbNativeAd(bannerAd);
          fbNativeAd.setItemResponse(item);
          item.setPaidItem(fbNativeAd);
          callback.onComplete(item, true);
        }

        @Override
        public void onAdClicked(Ad arg0) {

        }

        @Override
        public void onLoggingImpression(Ad arg0) {

        }

        @Override
        public void onMediaDownloaded(Ad arg0) {

        }

        @Override
        public void onError(Ad arg0, AdError adError) {
          callback.onComplete(item, false);
        }
      };
      bannerAd.setAdListener(nativeAdListener);
      bannerAd.loadAdFromBid(payload);
    } catch (Exception ignored) {
      callback.onComplete(item, false);
    }
  }

  /**
   * Only JSONException is caught here. Every failure goes through notifyItemFailed, which may
   * recover the response from a backup instead of reporting.
   */
  public void loadNativeBid(final ColombiaAdRequest request,final ItemResponse response, String payload) {
    if (StringUtil.isEmpty(payload)) {
      notifyItemFailed(request, response, new Exception("Fb biditem : bid data empty"));
      return;
    }

    // FB biditem
    try {
      JSONObject jsonObject = new JSONObject(payload);

      String pid = jsonObject.getString("platformPlacementId");
      // The parameter is reused to hold the inner payload string extracted from the outer JSON.
      payload = jsonObject.getString("payload");
      // The configured type for this placement chooses the format: 0 builds a NativeAd, 23 builds
      // a NativeBannerAd, and any other value fails as not supported.
      int type = ConfigStore.getFbInt(pid);
      if (type == 0) {
        final NativeAd nativeAd = new NativeAd(NetworkUtil2.context, pid);
        nativeAd.setAdListener(new NativeAdListener() {
          @Override
          public void onAdClicked(Ad ad) {
          }

          @Override
          public void onError(Ad ad, AdError adError) {
            notifyItemFailed(request, response,
                new Exception("Fb biditem : " + adError.getErrorMessage()));
          }

          @Override
          public void onAdLoaded(Ad ad) {
            FbNativeAd fbNativeAd = new FbNativeAd(nativeAd);
            // The response is filled before notifying, and its own listener is the one told, so
            // the listener receives the populated response.
            response.setAdNtwkId("16293");
            response.setPaidItem(fbNativeAd);
            fbNativeAd.setItemResponse(response);
            notifyItemLoaded(FbAdLoader.this, response.getAdListener(), request, response);
          }

          @Override
          public void onLoggingImpression(Ad ad) {
          }

          @Override
          public void onMediaDownloaded(Ad ad) {
          }
        });
        nativeAd.loadAdFromBid(payload);
      } else if (type == 23) {
        final NativeBannerAd bannerAd = new NativeBannerAd(NetworkUtil2.context, pid);
        bannerAd.setAdListener(new NativeAdListener() {
          @Override
          public void onAdClicked(Ad ad) {
          }

          @Override
          public void onError(Ad ad, AdError adError) {
            notifyItemFailed(request, response,
                new Exception("Fb biditem : " + adError.getErrorMessage()));
          }

          @Override
          public void onAdLoaded(Ad ad) {
            FbNativeAd fbNativeAd = new FbNativeAd(bannerAd);
            response.setAdNtwkId("16293");
            response.setPaidItem(fbNativeAd);
            fbNativeAd.setItemResponse(response);
            notifyItemLoaded(FbAdLoader.this, response.getAdListener(), request, response);
          }

          @Override
          public void onLoggingImpression(Ad ad) {
          }

          @Override
          public void onMediaDownloaded(Ad ad) {
          }
        });
        bannerAd.loadAdFromBid(payload);
      } else {
        notifyItemFailed(request, response, new Exception("Fb biditem : not suported"));
      }
    } catch (JSONException e) {
      notifyItemFailed(request, response, new Exception("Fb biditem : " + e.getMessage()));
    }
  }

  /**
   * Static entry point that needs the loader instance, because the posting itself is done by an
   * instance method.
   */
  public static void notifyItemLoaded(FbAdLoader loader, final AdListener listener,
                                final BaseAdRequest request, final ItemResponse response) {
    loader.postItemLoaded(listener, request, response);
  }

  private void postItemLoaded(final AdListener listener, final BaseAdRequest request, final ItemResponse response) {
    // Posting through a main-looper Handler makes onItemLoaded run on the UI thread, whichever
    // thread the SDK callback came on. Anything the listener throws is swallowed, and a null
    // listener is skipped.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {

      @Override
      public void run() {
        try {
          if (listener != null) {
            listener.onItemLoaded((ColombiaAdRequest) request, response);
          }
        } catch (Throwable ignored) {
        }
      }
    });
  }

  /**
   * A response that can be refilled from its backup returns true here, and no failure is reported.
   * Otherwise the failure is posted to the main thread, and the listener is read only when the
   * post runs.
   */
  public static void notifyItemFailed(final BaseAdRequest request, final ItemResponse response, final Exception e) {
    if (response.updateResponseFromBackup(request)) {
      return;
    }
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {

      @Override
      public void run() {
        if (response.getAdListener() != null) {
          response.getAdListener().onItemRequestFailed((ColombiaAdRequest) request, response, e);
        }
      }
    });
  }
}
