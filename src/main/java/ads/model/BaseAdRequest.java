/*
 * An abstract contract only: it keeps no fields and implements nothing. Every answer, including
 * the audience and video settings, comes from the subclass at the moment of the call, so readers
 * should not assume two calls return the same object.
 */
package ads.model;

import android.location.Location;

import com.ixvevel.colombia.android.service.AdRequestResponse;
import com.ixvevel.colombia.android.service.ColombiaAdManager;

import java.util.Collection;
import java.util.Date;

/**
 * What the ad loaders and the response dispatcher read of an ad request: its slots, its ad
 * manager, the video options and the audience it names. The SDK's request (ColombiaAdRequest)
 * provides it.
 */
public abstract class BaseAdRequest {

    public abstract Collection<AdRequestResponse> getAdRequests();

    public abstract ColombiaAdManager getAdManager();

    public abstract boolean isVideoAutoPlay();

    public abstract boolean isPlayInlineAsInterstitial();

    public abstract ColombiaAdManager.GENDER getGender();

    public abstract Date getBirthDay();

    public abstract Location getLocation();

    public abstract String getReferer();

    public abstract boolean downloadImage();

    public abstract boolean downloadIcon();
}
