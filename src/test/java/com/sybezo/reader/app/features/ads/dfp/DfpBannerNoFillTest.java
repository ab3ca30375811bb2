/*
 * Checks how DFPAdController handles a DFP banner request that ends in no fill under Robolectric.
 * The first test sets a master feed that names DFP for display ads and requests a footer ad with a
 * listener that records each callback in a list. It then loads a TOIAdView footer and runs the
 * main looper for one second. The expected result is the DFP partner failure with
 * ERROR_CODE_NO_FILL, then onNoAdFilled, with nothing added to the container and the footer left
 * invisible and empty. The second test checks that a slot requested again from onNoAdFilled, under
 * the same request id, is loaded a second time.
 */
package com.sybezo.reader.app.features.ads.dfp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.MasterFeedItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DfpBannerNoFillTest {

    @Test
    public void dfpBannerWithNoFillEndsInTheFailurePathAndTheViewStaysHidden() {
        // Master feed parsed from inline JSON: every map and list is empty except info, whose
        // DisplayAdsInIndia and DisplayAdsExIndia both name DFP.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"strings\":{},\"channels\":[],"
                        + "\"info\":{\"DisplayAdsInIndia\":\"DFP\",\"DisplayAdsExIndia\":\"DFP\"}}",
                MasterFeedItems.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final List<String> events = new ArrayList<>();
        final FrameLayout container = new FrameLayout(activity);
        // Slot /1/footer with DFP as the only priority. Every callback appends to events, and only
        // onPartnerAdSuccess would put a view into the container.
        DFPAdController.getInstance().requestAd(new com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest
                .AdRequestBuilder(new PublisherAdView(activity), "/1/footer", 2)
                .setCustomPriorityString("DFP")
                .setActivity(activity)
                .setAdListener(new MixedPartnersAdListener() {
                    @Override
                    public ViewGroup getAdContainer() {
                        return container;
                    }

                    @Override
                    public void onNoAdFilled(com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest adRequest) {
                        events.add("noAd");
                    }

                    @Override
                    public void onPartnerAdSuccess(View view, String partnerName,
                                                   com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest adRequest) {
                        events.add("success:" + partnerName);
                        container.addView(view);
                    }

                    @Override
                    public void onPartnerAdFailed(AdErrorResponse errorResponse, String partnerName,
                                                  com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest adRequest) {
                        events.add("failed:" + partnerName + ":" + errorResponse.getErrorCode());
                    }
                }).build());

        // The footer banner as the screens use it.
        TOIAdView footer = new TOIAdView(activity);
        footer.load(activity, new FooterAdRequestItem.Builder("/1/footer").build());

        // Runs main-looper tasks due within one second of simulated time; both the partner failure
        // and the no-fill callback must be delivered in that window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<String> expected = new ArrayList<>();
        // Order matters: the partner failure comes before onNoAdFilled, and no success entry may
        // appear.
        expected.add("failed:DFP:" + AdRequest.ERROR_CODE_NO_FILL);
        expected.add("noAd");
        assertEquals(expected, events);
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, footer.getVisibility());
        assertEquals(0, footer.getChildCount());
    }

    /** A slot that asks for its ad again (same request id) when told of no fill gets a new load. */
    @Test
    public void slotRequestedAgainOnNoFillIsLoadedAgain() {
        // Unlike the first test, info is empty here, so no display-ad partner is named in the
        // master feed.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"strings\":{},\"channels\":[],\"info\":{}}",
                MasterFeedItems.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        DFPAdController.getInstance().requestAd(slot(activity, events));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Two noAd entries: one for the original request and one for the request issued again
        // inside the first callback.
        assertEquals("[noAd, noAd]", events.toString());
    }

    /**
     * Builds a request with the fixed id footer-slot and a null ad container. onNoAdFilled
     * requests the same slot again only on its first call, so events stops at two entries and the
     * chain cannot recurse without end.
     */
    private static com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest slot(Activity activity, List<String> events) {
        return new com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest
                .AdRequestBuilder(new PublisherAdView(activity), "/1/footer", 2)
                .setCustomPriorityString("DFP").setActivity(activity).setRequestId("footer-slot")
                .setAdListener(new MixedPartnersAdListener() {
                    @Override
                    public ViewGroup getAdContainer() {
                        return null;
                    }

                    @Override
                    public void onNoAdFilled(com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest adRequest) {
                        events.add("noAd");
                        if (events.size() == 1) {
                            DFPAdController.getInstance().requestAd(slot(activity, events));
                        }
                    }

                    @Override
                    public void onPartnerAdSuccess(View view, String partnerName,
                                                   com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest adRequest) {
                    }

                    @Override
                    public void onPartnerAdFailed(AdErrorResponse errorResponse, String partnerName,
                                                  com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest adRequest) {
                    }
                }).build();
    }
}
