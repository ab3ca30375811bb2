/*
 * Describes one contestant as Gson reads it from short JSON keys: name, party id and name, gender,
 * vote total, status codes, image id, vote difference, and several string fields named after their
 * keys. Setters cover the name, party, gender, image, status and vote total, so candidates can
 * also be built or adjusted in code; the other parsed fields stay as read. isToShowSeparator has
 * no @SerializedName and is changed through setToShowSeparator.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Candidate extends BusinessObject {

    @SerializedName("nm")
    private String name;

    @SerializedName("prid")
    private int partyId;

    @SerializedName("gn")
    private int gender;

    @SerializedName("tv")
    private int totalVotes;

    /**
     * status is an int, while cstatus below holds a separate String under its own key. Neither is
     * derived from the other here.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("img")
    private String imageId;

    @SerializedName("pr")
    private String partyName;

    @SerializedName("cns")
    private String cns;

    @SerializedName("cc")
    private String cc;

    @SerializedName("pr_cc")
    private String pr_cc;

    @SerializedName("cstatus")
    private String cstatus;

    @SerializedName("cstatus_cc")
    private String cstatus_cc;

    @SerializedName("wu")
    private String wu;

    /**
     * The vote difference is kept as the raw JSON string, not as a number.
     */
    @SerializedName("vd")
    private String voteDifference;

    private boolean isToShowSeparator;

    @SerializedName("cMessage")
    private String cMessage;


    /**
     * getCStatus and getCstatus both return the same cstatus field.
     */
    public String getCStatus() {
        return cstatus;
    }

    public String getCc() {
        return cc;
    }

    public String getCns() {
        return cns;
    }

    public String getCstatus() {
        return cstatus;
    }

    public String getCstatus_cc() {
        return cstatus_cc;
    }

    public int getGender() {
        return gender;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public int getPartyId() {
        return partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPr_cc() {
        return pr_cc;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public String getVoteDifference() {
        return voteDifference;
    }

    public String getWu() {
        return wu;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public boolean isToShowSeparator() {
        return isToShowSeparator;
    }

    public void setToShowSeparator(boolean toShowSeparator) {
        isToShowSeparator = toShowSeparator;
    }

    public String getcMessage() {
        return cMessage;
    }
}
