/*
 * Gson model for the feed response that CubeHelper fetches: top-level flags and timings as
 * strings, the list of items to show, and three ad containers. CubeHelper reads status to decide
 * whether the feature is on and refreshTime to set the next poll delay. For prime users it
 * replaces the item list with one that has the ads removed.
 */
package com.sybezo.reader.app.features.cube.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.List;

public class CubeDataHolder extends BusinessObject {

    @SerializedName("isPromotional")
    private String isPromotional;

    /**
     * Compared with true, ignoring case, by CubeHelper.isCubeEnabled; any other value, or null,
     * leaves the feature off.
     */
    @SerializedName("st")
    private String status;

    @SerializedName("rt")
    private String rotationTime;

    /**
     * Whole seconds as text; CubeHelper multiplies the value by 1000 for the next poll delay and
     * uses its default when this is empty.
     */
    @SerializedName("dpt")
    private String refreshTime;

    @SerializedName("hl")
    private String headLine;

    @SerializedName("nst")
    private String disableTime;

    /**
     * Null when the response has no items key; setCubeItems swaps in a filtered list for prime
     * users.
     */
    @SerializedName("items")
    private List<CubeItems> cubeItems = null;

    @SerializedName("smallAd")
    private CubeAddContainer smallAd;

    @SerializedName("bigAd")
    private CubeAddContainer bigAd;

    @SerializedName("fullAd")
    private CubeAddContainer fullAd;


    public CubeAddContainer getBigAd() {
        return bigAd;
    }

    public List<CubeItems> getCubeItems() {
        return cubeItems;
    }

    public String getDisableTime() {
        return disableTime;
    }

    public CubeAddContainer getFullAd() {
        return fullAd;
    }

    public String getHeadLine() {
        return headLine;
    }

    public String getIsPromotional() {
        return isPromotional;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getRotationTime() {
        return rotationTime;
    }


    public CubeAddContainer getSmallAd() {
        return smallAd;
    }

    public String getStatus() {
        return status;
    }

    public void setBigAd(CubeAddContainer bigAd) {
        this.bigAd = bigAd;
    }

    public void setCubeItems(List<CubeItems> cubeItems) {
        this.cubeItems = cubeItems;
    }

    public void setDisableTime(String disableTime) {
        this.disableTime = disableTime;
    }

    public void setFullAd(CubeAddContainer fullAd) {
        this.fullAd = fullAd;
    }

    public void setIsPromotional(String isPromotional) {
        this.isPromotional = isPromotional;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRotationTime(String rotationTime) {
        this.rotationTime = rotationTime;
    }

    public void setSmallAd(CubeAddContainer smallAd) {
        this.smallAd = smallAd;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints only the items and two of the ad containers; the other fields are left out.
     */
    @Override
    public String toString() {
        return "CubeDataHolder{" +
                "cubeItems=" + cubeItems +
                ", smallAd=" + smallAd +
                ", bigAd=" + bigAd +
                '}';
    }
}
