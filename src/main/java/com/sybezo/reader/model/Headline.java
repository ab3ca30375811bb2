/*
 * Holds a headline text, a cc value, a placement and a hide flag mapped from JSON, all as strings.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Headline extends BusinessObject {

    private static final long serialVersionUID = 1L;
    @SerializedName("cc")
    private String cc;
    @SerializedName("hl")
    private String hl;
    @SerializedName("placement")
    private String placement;
    /**
     * Kept as raw text with no setter and no parsing here, so callers decide which values mean
     * hidden.
     */
    @SerializedName("hideheadline")
    private String hideHeadline;

    public String getCc() {
        return this.cc;
    }

    public String getHideHeadline() {
        return this.hideHeadline;
    }

    public String getHl() {
        return this.hl;
    }

    public String getPlacement() {
        return this.placement;
    }

    public void setCc(String str) {
        this.cc = str;
    }

    public void setHl(String str) {
        this.hl = str;
    }

    public void setPlacement(String str) {
        this.placement = str;
    }
}
