/*
 * A Gson model holding only the ad unit URL from the "url" key. It has no setter, so JSON parsing
 * is its only source.
 */
package com.sybezo.reader.app.features.cube.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * An ad slot of the cube feed ("smallAd", "bigAd", "fullAd"): the ad unit the cube requests.
 */
public class CubeAddContainer extends BusinessObject {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
