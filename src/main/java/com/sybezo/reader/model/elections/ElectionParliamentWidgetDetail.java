/*
 * Holds the detail payload for a parliament election widget as Gson maps it from JSON. The payload
 * covers headline and labels, the seat total, top and bottom call-to-action news items and an SVG
 * URL. It also has two ElectionWidgetResults blocks, one for parties under "pr_rslt" and one for
 * alliances under "al_rslt". The class has getters only, so its state comes solely from
 * deserialization.
 */
package com.sybezo.reader.model.elections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.NewsItems;

import java.io.Serializable;
import java.util.List;

public class ElectionParliamentWidgetDetail extends BusinessObject implements Serializable {

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * This is a boxed Integer, so an absent "ttl_seats" stays null instead of 0. Unboxing it into
     * an int without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("ttl_seats")
    private Integer totalSeats;

    @Expose
    @SerializedName("majority_mark_label")
    private String majorityMarkLabel;

    @Expose
    @SerializedName("stateWise_label")
    private String stateWiseLabel;

    @Expose
    @SerializedName("status")
    private String status;

    @SerializedName("st")
    private boolean statusToShow;

    @Expose
    @SerializedName("svgUrl")
    private String svgUrl;

    @Expose
    @SerializedName("bottomCta")
    private List<NewsItems.NewsItem> bottomCta = null;

    @Expose
    @SerializedName("topCta")
    private List<NewsItems.NewsItem> topCta = null;

    @Expose
    @SerializedName("pr_rslt")
    private ElectionWidgetResults electionWidgetPartyResults;

    @SerializedName("dpt")
    private String defaultPollingTime;

    @Expose
    @SerializedName("title")
    private String title;

    @SerializedName("hl")
    private String headLine;

    @Expose
    @SerializedName("wu")
    private String webURL;

    @Expose
    @SerializedName("al_rslt")
    private ElectionWidgetResults electionWidgetAllianceResults;

    public String getDefaultPollingTime() {
        return defaultPollingTime;
    }

    public String getHeadLine() {
        return headLine;
    }

    public String getTitle() {
        return title;
    }

    public String getWebURL() {
        return webURL;
    }

    public String getNotes() {
        return notes;
    }


    public Integer getTotalSeats() {
        return totalSeats;
    }

    public String getMajorityMarkLabel() {
        return majorityMarkLabel;
    }

    public String getStateWiseLabel() {
        return stateWiseLabel;
    }

    public String getStatus() {
        return status;
    }

    public boolean getStatusToShow() {
        return statusToShow;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public List<NewsItems.NewsItem> getBottomCta() {
        return bottomCta;
    }

    public List<NewsItems.NewsItem> getTopCta() {
        return topCta;
    }

    public ElectionWidgetResults getElectionWidgetPartyResults() {
        return electionWidgetPartyResults;
    }

    public ElectionWidgetResults getElectionWidgetAllianceResults() {
        return electionWidgetAllianceResults;
    }

}
